/*
 * Tree entry for the knowledge base, used both as a parsed data object and as a node that
 * NodeAdapter lists. The id, parentId, level, name, type and questionCount fields describe one
 * category, and childrens holds nested categories of the same type. Parceling writes the fields in
 * a fixed order and the Parcel constructor reads them back in that same order, recursing through
 * childrens with CREATOR. SecondNodeProvider shows name and questionCount and decides on click
 * whether the entry has content.
 */
package com.talvelor.ai.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * @describtion:知识库
 **/
public class KnowledgeSecondNode extends BaseNode implements Parcelable{
    private Integer id;
    private String level;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public List<KnowledgeSecondNode> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<KnowledgeSecondNode> childrens) {
        this.childrens = childrens;
    }

    private String name;
    private Integer questionCount;
    private String type;
    private Integer parentId;

    /**
     * Nested categories of the same type; parceled recursively, so the depth of the tree sets how
     * deep writeToParcel recurses.
     */
    private List<KnowledgeSecondNode> childrens;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (parentId, id, level, name, questionCount, type, childrens) must match
        // the Parcel constructor exactly, or fields are read into the wrong slots.
        dest.writeValue(this.parentId);
        // writeValue is used for the Integer fields so that null survives the round trip, which
        // writeInt could not carry.
        dest.writeValue(this.id);
        dest.writeString(this.level);
        dest.writeString(this.name);
        dest.writeValue(this.questionCount);
        dest.writeString(this.type);
        dest.writeTypedList(this.childrens);
    }

    public KnowledgeSecondNode() {
    }

    protected KnowledgeSecondNode(Parcel in) {
        // readValue returns the boxed Integer or null, mirroring writeValue in writeToParcel.
        this.parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.level = in.readString();
        this.name = in.readString();
        this.questionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.childrens = in.createTypedArrayList(KnowledgeSecondNode.CREATOR);
    }

    public static final Parcelable.Creator<KnowledgeSecondNode> CREATOR = new Parcelable.Creator<KnowledgeSecondNode>() {
        @Override
        public KnowledgeSecondNode createFromParcel(Parcel source) {
            return new KnowledgeSecondNode(source);
        }

        @Override
        public KnowledgeSecondNode[] newArray(int size) {
            return new KnowledgeSecondNode[size];
        }
    };

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

/*
 * Parcelable wrapper around a list of KnowledgeSecondNode entries, so the whole tree can travel
 * between Android components. The constructor that takes a Parcel and writeToParcel must handle
 * the same fields in the same order. Each list element delegates to KnowledgeSecondNode's own
 * parceling, which recurses into its children.
 */
package com.talvelor.ai.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @describtion:知识库
 **/
public class KnowledgeHttpBean implements Parcelable {

    public List<KnowledgeSecondNode> Knowledges;  //父节点

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length marker, which createTypedArrayList reads back as
        // null.
        dest.writeTypedList(this.Knowledges);
    }

    public KnowledgeHttpBean() {
    }

    protected KnowledgeHttpBean(Parcel in) {
        // Needs KnowledgeSecondNode.CREATOR to rebuild each element, matching writeTypedList in
        // writeToParcel.
        this.Knowledges = in.createTypedArrayList(KnowledgeSecondNode.CREATOR);
    }

    public static final Creator<KnowledgeHttpBean> CREATOR = new Creator<KnowledgeHttpBean>() {
        @Override
        public KnowledgeHttpBean createFromParcel(Parcel source) {
            return new KnowledgeHttpBean(source);
        }

        @Override
        public KnowledgeHttpBean[] newArray(int size) {
            return new KnowledgeHttpBean[size];
        }
    };
}

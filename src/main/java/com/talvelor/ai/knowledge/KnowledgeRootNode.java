/*
 * Holds one top-level knowledge category as a BaseNode, with id and name readable and the rest set
 * only. The node list reaches its children through getChildNode.
 */
package com.talvelor.ai.knowledge;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * @describtion:知识库 一级目录
 * A top-level knowledge category. Its children are the KnowledgeSecondNode rows shown under it
 * when the row is expanded.
 **/
public class KnowledgeRootNode extends BaseNode {

    private Integer id;
    private String level;
    private String name;
    private Integer questionCount;
    private String type;

    /**
     * Stays null until setChildNode is called.
     */
    private List<BaseNode> childNode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    /**
     * Returns the stored list itself, not a copy, so later changes to that list show in the tree.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}

/*
 * Holds the flat list of tree nodes that KnowledgeOutAdapter passes to one nested NodeAdapter.
 */
package com.talvelor.ai.knowledge;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class KnowledgeOutBean {

    private List<BaseNode> datalist;

    public KnowledgeOutBean(List<BaseNode> datalist) {
        this.datalist = datalist;
    }

    public List<BaseNode> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<BaseNode> datalist) {
        this.datalist = datalist;
    }
}

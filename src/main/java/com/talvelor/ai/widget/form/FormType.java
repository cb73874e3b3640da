package com.talvelor.ai.widget.form;

/**
 * EDITTEXT and EDITTEXT_INFO are switched back and forth according to editable each time
 * FormLineAdapter.getView binds a row.
 */
public enum FormType {
    /**
     *  普通型(文字,编辑框)
     */
    TEXT, 
    /**
     * 编辑框
     */
    EDITTEXT,
    
    /**
     * 客户自定义字段
     */
    CUSTOMFIELD,
    
    /**
     * 开关型
     */
    TOGGLEBUTTON,
    /**
     * 头像型
     */
    PHOTO,
    
    /**
     * TAG 列表(如签到人)
     */
    TAGLIST,
    
    /**
     * 为不可编辑的编辑框
     */
    EDITTEXT_INFO
}

package com.talvelor.ai.widget.form;

import java.io.Serializable;

/***
 * @抽象类
 * @属性基类
 */
public abstract class BaseLineProperty implements Serializable{
    /** 信息 */
    public String content;
    /** 字段key值 */
    public String fieldKey = ""; //用于工单字段接口 key和value 映射
    /** 属性名称 */
    public String name;
    /** 是否获取焦点 */
    public boolean focus;
    /** 是否需要提示 */ //(用在必选项)
    public boolean isRemind;
    /** 是否 必选 */
    public boolean required;
    /** 是否可编辑 */
    public boolean editable = true;
    /** 备注 */
    public String notes;
    
    /** 点击之后可返回的对象 */
    public Object value;
    /** 字段类型 */
    public FormType formType = FormType.TEXT;
    /** 1、用于EditText 类型 为true 信息录入,否则 为选择信息  */
    public boolean isTextInfo;
    /** 使用正则判断类型(手机号,邮箱等) */
    public String regexpForValidation; 
    /** 
     * 
     * 设置是否可编辑
     * @param editable 0(不可编辑), 1(可编辑)
     */
    public void setEditable(int editable) {
        // Any non-zero value counts as editable, so 2 or -1 behave like 1.
        this.editable = editable == 0 ? false : true;
    }
    /** 
     * 
     * 设置是否可编辑
     * @param editable true(可编辑), false(不可编辑)
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}

/*
 * Definition and value of one custom form field: title, type, options, default and current value,
 * and a validation pattern. It also records when the field is required, who may edit or view it,
 * and its order.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class CustomField implements Serializable {

    private static final long serialVersionUID = 3107947392563923564L;

    public Integer id;
    public String title;
    public boolean required;
    public String notes;
    //    regexpForValidation: "{"prompt":"ssxvv","content":"dsdsd"}",
    public String regexpForValidation;
    public String defaultValue;

    public String customFieldOptions;
    public String type;
    public String value;
    /**
     * These boxed flags may be null, unlike required and sysCustomForm.
     */
    public Boolean requiredWhenCreateTicket;
    public Boolean requiredWhenSolvedTicket;
    public Boolean active;
    public boolean sysCustomForm;
    public int edit_able = 1; //0客户不可编辑    1客户可编辑
    public int scan_able = 1;//0超级不可查看，没有绑定昵称的话，工作台不显示    1超级管理可查看

    public String createdAt;
    public String updatedAt;

    public String url;
    public Integer orderKey;

    public String systemFieldKey;

    /**
     * Any non-zero scan_able counts as viewable, so values other than 0 and 1 also give true.
     * Since the field starts at 1, the result is true unless something sets it to 0.
     */
    public boolean getScanAble(){
        return this.scan_able != 0;
    }
}

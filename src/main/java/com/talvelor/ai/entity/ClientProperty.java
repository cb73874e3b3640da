/*
 * A form line property with an attached custom field definition.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.widget.form.BaseLineProperty;

public class ClientProperty extends BaseLineProperty {
    public CustomField customField;
}

/*
 * A form line property that carries one custom field definition.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.widget.form.BaseLineProperty;

public class ClientGroupProperty extends BaseLineProperty {
    public CustomField customField;
}

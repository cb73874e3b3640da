/*
 * BaseLineProperty subclass that adds a CustomField in a field named obj.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.widget.form.BaseLineProperty;

public class TicketProperty extends BaseLineProperty
{
    public CustomField    obj;

}

/*
 * A form line property that adds no fields beyond BaseLineProperty.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.widget.form.BaseLineProperty;

public class EngineerProperty extends BaseLineProperty {
}

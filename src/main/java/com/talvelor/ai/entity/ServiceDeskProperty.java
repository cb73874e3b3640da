/*
 * Declares no members of its own, so it behaves exactly as BaseLineProperty.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.widget.form.BaseLineProperty;

public class ServiceDeskProperty extends BaseLineProperty
{
}

package com.talvelor.ai;

/**
 * Has no members.
 */
public class DataBindingInfo {
}

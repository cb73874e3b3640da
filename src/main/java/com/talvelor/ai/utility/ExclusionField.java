/*
 * A Gson exclusion strategy that drops every field whose name exactly matches one of the given
 * keys and never skips whole classes.
 */
package com.talvelor.ai.utility;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ExclusionField implements ExclusionStrategy {
    private String[] keys;

    public ExclusionField(String[] keys) {
        this.keys = keys;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        for (String key : keys){
            if(key.equals(f.getName())){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}

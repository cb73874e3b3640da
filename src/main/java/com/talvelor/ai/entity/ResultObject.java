/*
 * Generic Serializable envelope pairing a status string with a result of type T; serializing it
 * also requires result to be Serializable.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ResultObject<T> implements Serializable
{
    private static final long serialVersionUID = -5290325568756866529L;
    public String status;
    public T result;
}

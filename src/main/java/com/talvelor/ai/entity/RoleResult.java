/*
 * Serializable wrapper around a list of Role objects; it declares no serialVersionUID.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;
import java.util.List;

public class RoleResult implements Serializable
{
    public List<Role> roles;
}

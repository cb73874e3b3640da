/*
 * Carries username, password and verifyCode; with no serialVersionUID declared, Java derives one
 * from the class shape.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class ResetPassword implements Serializable
{
    public String username;
    public String password;
    public String verifyCode;
}

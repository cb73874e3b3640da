/*
 * Three distinct permission error identifiers, held as public string constants with no other
 * members.
 */
package com.talvelor.ai.constants;

public class ErrorValue {

    public static final String ERROR_PERMISSION_DENIED = "permission_denied";
    public static final String ERROR_USER_PERMISSION_FAILED = "user_permission_failed";
    public static final String ERROR_PERMISSION_FAILED = "permission_failed";
}

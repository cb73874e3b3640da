/*
 * Error details parsed from an HTTP JSON response: an error string, a related URL and a
 * description.
 */
package com.talvelor.ai.entity;

import java.io.Serializable;

public class HttpJsonInfo implements Serializable {

    public String error;

    public String error_url;

    public String error_description;

}

/*
 * Serializable per-device notification settings: sound, vibration and notify switches, quiet hours
 * as strings and the os name.
 */
package com.talvelor.ai.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UserMobileConfig implements Serializable  {
    private static final long serialVersionUID = 1260017399945282887L;

    public Integer id;
    public boolean soundOn;
    public boolean vibrateOn;
    public String os;
    public String quietFrom;
    public String quietTo;

    public String sound;
    public boolean notifyOn;//iphone 端响应推送通知是否全局 开启

    /**
     * A null or empty os is replaced with "android" and written back to the field, so later direct
     * reads of os see it too; "ios" would be returned unchanged.
     */
    public String getOs() {
        if(TextUtils.isEmpty(os)){
            os ="android";
        }
        return os;
    }
}

/*
 * An engineer account with nickname, role, linked user, service desks, provider, per-platform
 * login and online flags, workload counts and coordinates. The user-based getters fall back when
 * user is null, and setOnlineInfo turns integer status codes into those flags.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

import java.util.List;

public class Engineer extends BaseEntity {
    public String nickname; // 客服昵称
    public Boolean isCreator; // 是否是创建者
    public ServiceDesk defaultServiceDesk; // 默认客户组
    public Role role;
    public User user;
    public List<ServiceDesk> serviceDesks;
    public ProviderInfo provider;

    // 是否登录
    public Boolean androidLogin;
    public Boolean iosLogin;
    public Boolean webLogin;

    // 是否在线
    public Boolean androidOnline; // 在线状态
    public Boolean iosOnline;
    public Boolean webOnline;

    //客服组信息
    public Integer countTicket;
    public Integer countChat;
    //经纬度
    public Double axisX;
    public Double axisY;

    /**
     * Returns an empty string when there is no user or no photo; the photo's contentUrl itself may
     * still be null.
     */
    public String getPhotoUrl() {
        if (user != null&& user.photo !=null)
            return user.photo.contentUrl;
        return "";
    }

    public String getUserName() {
        return user != null ? user.name : "";
    }
    public String getUserEmail(){
        return user != null ? user.email : "";
    }
    /**
     * Returns null, not a default id, when there is no user, so callers must check before
     * unboxing.
     */
    public Integer getUserId(){
        return user != null ? user.id : null;
    }


    /**
     * Each flag becomes true only for code 1, and null or any other code gives false; status
     * itself must not be null. For example, androidOnline 1, webOnline 0 and iosOnline null give
     * true, false, false.
     */
    public void setOnlineInfo(EngineerOnlineStatus status){
        this.androidLogin = (status.androidLogin != null && status.androidLogin == 1);
        this.androidOnline = (status.androidOnline != null && status.androidOnline == 1);
        this.iosLogin = (status.iosLogin != null && status.iosLogin == 1);
        this.iosOnline = (status.iosOnline != null && status.iosOnline == 1);
        this.webLogin = (status.webLogin != null && status.webLogin == 1);
        this.webOnline = (status.webOnline != null && status.webOnline == 1);
    }
}

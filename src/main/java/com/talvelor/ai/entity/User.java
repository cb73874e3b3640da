/*
 * BaseEntity subclass holding a user's contact data, role, tags, custom fields, groups, provider,
 * status and photo. Nullable Boolean flags are read through getters that map null to false, and
 * getPhotoUrl flattens the optional Photo to a string.
 */
package com.talvelor.ai.entity;

import com.talvelor.ai.base.entity.BaseEntity;

import java.util.List;

/**
 * 1. 此类型不仅代表了用户, 也是聊天室中的用户,是统一后的结果,
 * 2.所以请注意,不要对 user 参数进行大范围的删除或修改
 * 3.根据开发经验,各个用用户之间存在的差异性太大,所以可以在各个页面出现的用户页面单独定义一个实体
 * 例如自定义字段页面显示的用户的参数比较多, 轻量级页面比较少,建议重写独立的 user 类似简单快捷
 */
public class User extends BaseEntity {

    private static final long serialVersionUID = 6468132501298570111L;


    public String type;
    public String name;
    public String contactMobilePhone;
    public String contactEmail;

    public String notes;

    public String lastLoginAt;
    public Role role;
    public String signature;
    public String updatedAt;
    public String createdAt;

    public String nickname;

    public List<Tag> tags;

    public String email;
    public String mobilePhone;
    public String phone;
    /**
     * verified, deleted and valid have no null-safe getter, so they must be checked for null
     * before unboxing.
     */
    public Boolean verified;
    public Integer integral;
    public String externalId;
    public ProviderInfo provider;

    public List<CustomerCustomField> customerCustomFields;

    public List<UserGroup> relatedUserGroups;

    public Boolean deleted;
    public Boolean shared;
    public Photo photo;

    public UserGroup userGroup;
    public Boolean emailExamined;
    public Boolean mobilePhoneExamined;

    public Integer status;  //'本地字段 0：未上线，1:接待中，2：补单中','

    public Boolean valid;


    public User(){}

    /**
     * Parses id with Integer.parseInt, so "42" gives 42 while a null, empty or non-numeric string
     * throws NumberFormatException.
     */
    public User(String id, String name) {
        this.id = Integer.parseInt(id);
        this.name = name;
    }

    /**
     * null counts as false here and in getShared and getMobilePhoneExamined; the fields themselves
     * keep null.
     */
    public boolean getEmailExamined() {
        return emailExamined == null ? false : emailExamined;
    }

    public boolean getShared() {
        return shared == null ? false : shared;
    }

    public boolean getMobilePhoneExamined() {
        return mobilePhoneExamined == null ? false : mobilePhoneExamined;
    }

    /**
     * Returns "" when photo is null; otherwise returns photo.contentUrl as is, which may still be
     * null.
     */
    public String getPhotoUrl() {
        String photoUrl = "";
        if (photo != null)
        {
            photoUrl = photo.contentUrl;
        }
        return photoUrl;
    }
}

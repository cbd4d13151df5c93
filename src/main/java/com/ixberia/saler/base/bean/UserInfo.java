package com.ixberia.saler.base.bean;

/**
 * The member's profile. It arrives unwrapped, so it carries the status and msg of the answer
 * itself (status 1 = success).
 */
public class UserInfo {
    private int status;
    private String msg;
    private String phone;
    private String avatar;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}

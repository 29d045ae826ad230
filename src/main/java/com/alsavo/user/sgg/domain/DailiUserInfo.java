/*
 * Holds one promoted user's account and registration time as strings. create_time is in seconds,
 * so multiply it by 1000 before building a Date.
 */
package com.alsavo.user.sgg.domain;

/**
 * 推广的用户
 */
public class DailiUserInfo {

    // 注册账号
    private String signAccount;
    // 注册时间(秒)
    private String create_time;

    public String getSignAccount() {
        return signAccount;
    }

    public void setSignAccount(String signAccount) {
        this.signAccount = signAccount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

/*
 * Holds the logged-in member's id and account as strings, with plain getters and setters and no
 * checks on either value.
 */
package com.alsavo.user.sgg.domain;

/**
 * 登录用户
 */
public class UserInfo {

    // 会员ID
    private String m_id;
    // 账号(手机号)
    private String account;

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

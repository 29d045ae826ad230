/*
 * Holds one delivery address as plain string fields with getters and setters. It is Serializable,
 * so it can be put into an Intent or Bundle as it is.
 */
package com.alsavo.user.sgg.domain;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes. A generated ID would change with the class.
     */
    private static final long serialVersionUID = 1L;

    // 地址ID
    private String address_id;
    // 收货人
    private String consignee;
    // 联系电话
    private String mobile;
    // 收货地址
    private String address;
    // 是否默认 1 默认 0 不是
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * is_default is a string, so callers compare it with "1" rather than testing a boolean.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}

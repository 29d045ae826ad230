/*
 * Unlike the string address fields, full_price and minus_price are float primitives, so an unset
 * value reads as 0 rather than null.
 */
package com.alsavo.user.sgg.domain;

/**
 * 下单前的默认地址和满减活动
 */
public class JoinInfo {

    // 默认地址ID
    private String id;
    // 收货人
    private String consignee;
    // 联系电话
    private String mobile;
    // 收货地址, 空为没有默认地址
    private String address;
    // 满减活动, 空为没有
    private String string;
    // 满多少
    private float full_price;
    // 减多少
    private float minus_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * An empty address means there is no default, so test it rather than id before showing the
     * address block.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    /**
     * With full_price 30 and minus_price 5, an order of 32 qualifies and drops to 27, while an
     * order of 28 does not qualify. This class stores the values but applies nothing.
     */
    public float getFull_price() {
        return full_price;
    }

    public void setFull_price(float full_price) {
        this.full_price = full_price;
    }

    public float getMinus_price() {
        return minus_price;
    }

    public void setMinus_price(float minus_price) {
        this.minus_price = minus_price;
    }
}

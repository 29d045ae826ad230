/*
 * Holds one row of the order list: ids, price, shop name and picture, creation time and status.
 * All are strings, with plain getters and setters.
 */
package com.alsavo.user.sgg.domain;

/**
 * 我的订单
 */
public class OrderInfo {

    // 订单ID
    private String order_id;
    // 订单号
    private String order_sn;
    // 订单金额
    private String order_price;
    // 店铺头像
    private String head_pic;
    // 店铺名称
    private String shop_name;
    // 下单时间(秒)
    private String create_time;
    // 0待支付 1待接单 2配送中 3待收货 4待评价 5已完成 6申请取消订单中 7已取消
    private String status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * create_time is in seconds, so multiply it by 1000 for a Date or a millisecond formatter. For
     * example, 1000000000 seconds becomes 1000000000000 ms.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * status uses the same codes as OrderDetailsInfo. A value outside 0 to 7 matches none of them,
     * so a label lookup needs a fallback.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

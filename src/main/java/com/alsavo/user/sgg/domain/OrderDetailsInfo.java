/*
 * Holds the detail of one order: money, delivery contact, rider, status and a nested list of goods
 * lines. Every value is a string, amounts and times included, so screens parse them before
 * formatting or summing. setGoods_list stores the given list itself and getGoods_list returns that
 * same list, so changes made through it show in this object.
 */
package com.alsavo.user.sgg.domain;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsInfo {

    // 订单ID
    private String order_id;
    // 订单号
    private String order_sn;
    // 订单金额
    private String order_price;
    // 配送费
    private String delivery_price;
    // 备注
    private String remark;
    // 收货人
    private String consignee;
    // 联系电话
    private String mobile;
    // 收货地址
    private String address;
    // 满减活动, 空为没有
    private String string;
    // 满减金额
    private String minus_price;
    // 配送员
    private String delivery_name;
    // 配送员电话
    private String delivery_mobile;
    // 送达时间(秒), 0 立即送出
    private String delivery_time;
    // 0待支付 1待接单 2配送中 3待收货 4待评价 5已完成 6申请取消订单中 7已取消
    private String status;
    // 商品
    private List<GoodsListBean> goods_list;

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

    /**
     * delivery_price is a separate string, and nothing in this class adds it to order_price.
     */
    public String getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * An empty string means no offer, so check it before showing minus_price next to it.
     */
    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getMinus_price() {
        return minus_price;
    }

    public void setMinus_price(String minus_price) {
        this.minus_price = minus_price;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public String getDelivery_mobile() {
        return delivery_mobile;
    }

    public void setDelivery_mobile(String delivery_mobile) {
        this.delivery_mobile = delivery_mobile;
    }

    /**
     * "0" means send at once rather than a time. Check it before turning the seconds into a date,
     * or 0 would show as the epoch start.
     */
    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * The status codes 0 to 7 match those of OrderInfo, so one code-to-label mapping covers both.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This is null until the list is set, so check it before iterating.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One goods line of the order. It is static, so instances need no enclosing OrderDetailsInfo.
     */
    public static class GoodsListBean {

        // 商品名称
        private String goods_name;
        // 数量
        private String number;
        // 单价
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * number and goods_price are strings, and a line total is their parsed product: "2" and
         * "3.50" give 7.00.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}

/*
 * Holds one shop's home-page details as plain strings: collection flag, delivery window, name,
 * fees, rating, contact, address, logo, registration and join state. Each field has a getter and a
 * setter with no other logic, and every field starts as null.
 */
package com.alsavo.user.sgg.domain;

public class BusinessHome {

    // 1可收藏，0已收藏
    private String is_collection;
    // 配送时间开始，结束时间
    private String start_time, end_time;
    //店铺名
    private String shop_name;
    // 配送费
    private String delivery_fee;
    // 最低消费
    private String lowest_price;
    // 星级默认5颗星
    private String comment_score;
    // 默认店铺电话
    private String service_telephone;
    // 默认店铺地址
    private String shop_address;
    // 默认送达时间
    private String comment_del_time;
    // 0 未注册 1 已注册
    private String register;
    // 商家logo
    private String head_pic;
    // 是否参加 0 1
    private String is_join;

    /**
     * Per the field comment, "0" means unregistered and "1" registered. Compare it as a string,
     * not a number.
     */
    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    /**
     * Minimum spend as text such as "20.00". Parse it before doing any arithmetic.
     */
    public String getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    /**
     * String flag, "0" or "1", which stays null until set.
     */
    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public void setComment_del_time(String comment_del_time) {
        this.comment_del_time = comment_del_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setService_telephone(String service_telephone) {
        this.service_telephone = service_telephone;
    }

    /**
     * "1" means the shop can still be collected and "0" that it already is. Callers compare
     * against these two strings.
     */
    public String getIs_collection() {
        return is_collection;
    }

    public String getShop_name() {
        return shop_name;
    }

    /**
     * This class fills in no value itself, so the score is null until setComment_score runs.
     */
    public String getComment_score() {
        return comment_score;
    }

    public String getComment_del_time() {
        return comment_del_time;
    }

    /**
     * The start and end of the delivery window are separate strings. This class does not check
     * their order or format.
     */
    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Fee text such as "5.00", null until set.
     */
    public String getDelivery_fee() {
        return delivery_fee;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getService_telephone() {
        return service_telephone;
    }
}

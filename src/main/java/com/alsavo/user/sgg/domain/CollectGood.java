/*
 * Represents one collected shop as plain strings: ids, name, picture, minimum price, fee, delivery
 * time and score. It has only getters and setters, and no field has a default.
 */
package com.alsavo.user.sgg.domain;

public class CollectGood {

    /**
     * lowest_price : 20.00
     * delivery_fee : 5.00
     * comment_score : 5
     * comment_del_time : 20分钟
     */

    // 店智ID
    private String m_id;
    // 商家ID
    private String merchant_id;
    // 门店名称
    private String shop_name;
    // 门店头像
    private String head_pic;
    // 最低配送费
    private String lowest_price;
    // 配送费
    private String delivery_fee;
    // 配送时间
    private String comment_del_time;
    //评分
    private String comment_score;

    /**
     * m_id and merchant_id are separate strings, and nothing here relates one to the other.
     */
    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    /**
     * Amount text such as "20.00". Parse it before comparing, because string order differs from
     * numeric order: "5.00" sorts after "20.00".
     */
    public String getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    /**
     * The sample value carries a minutes unit after the number, so it cannot be parsed as a plain
     * number.
     */
    public String getComment_del_time() {
        return comment_del_time;
    }

    public void setComment_del_time(String comment_del_time) {
        this.comment_del_time = comment_del_time;
    }

    /**
     * Score text such as "5", null until set.
     */
    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }
}

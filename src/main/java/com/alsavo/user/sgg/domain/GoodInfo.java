/*
 * Describes one merchant in a list as strings: id, name, picture, minimum price, sales, fee,
 * delivery time, rating, open status and join flag. Only is_join has a starting value. Every other
 * field is null until its setter runs.
 */
package com.alsavo.user.sgg.domain;

public class GoodInfo {

    /**
     * merchant_id : 1
     * comment_score : 5
     * lowest_price : 20.00  最低消费
     * status : 0   0 在线 1 休息中
     * sales : 1    销量
     * comment_del_time : 20分钟
     * delivery_fee : 5.00 派送费
     * is_join :    参加分类 0 不参加 1 参加
     */

    private String status;

    private String merchant_id;
    private String shop_name;
    private String head_pic;
    private String lowest_price;
    private String sales;
    private String delivery_fee;
    private String comment_del_time;
    private String comment_score;
    /**
     * Starts as "0", so a merchant whose data never sets is_join counts as not joining.
     */
    private String is_join = "0";

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public void setComment_del_time(String comment_del_time) {
        this.comment_del_time = comment_del_time;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * Stored as given. This class does not check that the value is "0" or "1".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getComment_score() {
        return comment_score;
    }

    public String getComment_del_time() {
        return comment_del_time;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    /**
     * Sales count kept as text, such as "1". Convert it before summing or sorting by number.
     */
    public String getSales() {
        return sales;
    }

    public String getStatus() {
        return status;
    }
}

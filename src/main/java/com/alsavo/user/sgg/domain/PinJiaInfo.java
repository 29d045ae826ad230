/*
 * Holds one review as strings: content, score, delivery time, goods group, creation time, nickname
 * and merchant name, with a getter and setter for each.
 */
package com.alsavo.user.sgg.domain;

public class PinJiaInfo {

    /**
     * score : 5
     * create_time : 2017.06.10
     */

    // 评价内容
    private String content;
    /**
     * Score as text, such as "5". Parse it before averaging.
     */
    private String score;
    // 用餐时间
    private String delivery_time;
    /**
     * Kept as a single string. This class does not split it into items.
     */
    private String goods_group;
    /**
     * Creation time as preformatted text, like the sample in the class comment. No date parsing
     * happens here.
     */
    private String create_time;
    /**
     * Reviewer name as received, null until set.
     */
    private String nickname;
    private String mer_name;

    public String getMer_name() {
        return mer_name;
    }

    public void setMer_name(String mer_name) {
        this.mer_name = mer_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setGoods_group(String goods_group) {
        this.goods_group = goods_group;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getGoods_group() {
        return goods_group;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNickname() {
        return nickname;
    }
}

/*
 * Holds one goods with the id of the merchant that sells it, as plain string fields with getters
 * and setters.
 */
package com.alsavo.user.sgg.domain;

/**
 * 商品
 */
public class GoodDetailInfo {

    // 商家ID
    private String merchant_id;
    // 商品ID
    private String goods_id;
    // 商品名称
    private String goods_name;
    // 商品图片
    private String goods_picture;
    // 商品价格
    private String goods_price;

    /**
     * merchant_id ties the goods to its shop, and BusinessSortInfo, the per-shop goods type, has
     * no such field.
     */
    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getGoods_price() {
        return goods_price;
    }

    /**
     * goods_price stays a string, so parse it before any arithmetic. An empty or non-numeric value
     * makes the parse throw.
     */
    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}

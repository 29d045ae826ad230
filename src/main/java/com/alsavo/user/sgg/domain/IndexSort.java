/*
 * Holds one merchant category: id, display name and picture, all strings with plain setters and
 * getters.
 */
package com.alsavo.user.sgg.domain;

public class IndexSort {

    /**
     * merchant_type_id : 1
     * merchant_type_name : 中餐
     */

    // 商家分类ID
    private String merchant_type_id;
    // 分类名称
    private String merchant_type_name;
    // 分类图片
    private String merchant_type_pic;

    public void setMerchant_type_id(String merchant_type_id) {
        this.merchant_type_id = merchant_type_id;
    }

    public void setMerchant_type_name(String merchant_type_name) {
        this.merchant_type_name = merchant_type_name;
    }

    public void setMerchant_type_pic(String merchant_type_pic) {
        this.merchant_type_pic = merchant_type_pic;
    }

    /**
     * Id as text, such as "1" in the sample, null until set.
     */
    public String getMerchant_type_id() {
        return merchant_type_id;
    }

    public String getMerchant_type_name() {
        return merchant_type_name;
    }

    public String getMerchant_type_pic() {
        return merchant_type_pic;
    }
}

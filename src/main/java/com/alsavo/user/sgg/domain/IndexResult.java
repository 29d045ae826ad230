/*
 * Groups the home page data: advert entries, merchant categories as IndexSort and merchants as
 * GoodInfo. UserManger stores it as JSON and returns null when nothing has been stored.
 */
package com.alsavo.user.sgg.domain;

import java.util.List;

public class IndexResult {

    //广告图
    private List<AdvertEntity> advert;
    //分类
    private List<IndexSort> merchant_type_list;
    //商品列表
    private List<GoodInfo> merchant_list;


    /**
     * Each list is kept by reference, so later changes to the list that was passed in show through
     * the getters.
     */
    public void setAdvert(List<AdvertEntity> advert) {
        this.advert = advert;
    }


    public void setMerchant_type_list(List<IndexSort> merchant_type_list) {
        this.merchant_type_list = merchant_type_list;
    }

    public void setMerchant_list(List<GoodInfo> merchant_list) {
        this.merchant_list = merchant_list;
    }

    //广告图
    public List<AdvertEntity> getAdvert() {
        return advert;
    }

    public List<IndexSort> getMerchant_type_list() {
        return merchant_type_list;
    }

    //商品列表
    public List<GoodInfo> getMerchant_list() {
        return merchant_list;
    }


    //广告图
    public static class AdvertEntity {
        //广告链接
        private String url;
        //广告图
        private String ad_pic;
        // 类型 ，0 网址，1商品详情，2商家
        private String type;

        /**
         * A string code, compared as text. This class does not check which values appear.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * How url is used depends on type. This class never reads either field itself.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        public String getAd_pic() {
            return ad_pic;
        }
    }


}

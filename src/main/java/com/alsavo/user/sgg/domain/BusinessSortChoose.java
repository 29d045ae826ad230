/*
 * Holds a shop's goods page as strings and lists. It has delivery fee, collection flag and minimum
 * spend, plus a list of GoodsTypeListEntity categories and a list of BusinessSortInfo goods. Each
 * nested category entry pairs a name with an id.
 */
package com.alsavo.user.sgg.domain;

import java.util.List;

public class BusinessSortChoose {

    /**
     * is_collection : 0
     * lowest_price : 20.00
     * delivery_fee : 5.00
     * goods_type_list : [{"g_t_name":"开业特价","g_t_id":"1"},{"g_t_name":"酒水果","g_t_id":"2"}]
     */

    // 配送费
    private String delivery_fee;
    // 是否收藏
    private String is_collection;
    // 最低消费
    private String lowest_price;
    // 商品分类
    private List<GoodsTypeListEntity> goods_type_list;
    // 商品详情
    private List<BusinessSortInfo> goods_list;

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setGoods_type_list(List<GoodsTypeListEntity> goods_type_list) {
        this.goods_type_list = goods_type_list;
    }

    public void setGoods_list(List<BusinessSortInfo> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * String flag, "0" in the sample.
     */
    public String getIs_collection() {
        return is_collection;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    /**
     * Returns the held list itself, not a copy, and it is null until setGoods_type_list is called.
     */
    public List<GoodsTypeListEntity> getGoods_type_list() {
        return goods_type_list;
    }

    /**
     * Nothing in this class links a goods entry to a category id.
     */
    public List<BusinessSortInfo> getGoods_list() {
        return goods_list;
    }

    public static class GoodsTypeListEntity {
        /**
         * g_t_name : 开业特价
         * g_t_id : 1
         */

        private String g_t_name;
        /**
         * Category id kept as text, such as "1", next to its name in g_t_name.
         */
        private String g_t_id;

        public void setG_t_id(String g_t_id) {
            this.g_t_id = g_t_id;
        }

        public void setG_t_name(String g_t_name) {
            this.g_t_name = g_t_name;
        }

        public String getG_t_id() {
            return g_t_id;
        }

        public String getG_t_name() {
            return g_t_name;
        }
    }


}

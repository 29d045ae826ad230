/*
 * Retrofit endpoints for browsing merchants: home page, category listing, search, merchant info,
 * goods and merchant comments. Coordinates travel as strings in lng and lat, and each method
 * returns an unexecuted Call<ResponseBody>.
 */
package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Merchant {
    /**
     * 根据分类查找商家
     */
    @POST("Merchant/merchantTypePage")
    @FormUrlEncoded
    public Call<ResponseBody> merchantTypePage(@Field("merchant_type_id") String merchant_type_id, @Field("lng") String lng, @Field("lat") String lat, @Field("sort_order") String sort_order);

//    首页
    @POST("Merchant/index")
    @FormUrlEncoded
    public Call<ResponseBody> index(@Field("lng") String lng, @Field("lat") String lat);

    /**
     * 根据商家id和商品id获取商品
     */
    @POST("Merchant/goodsDetail")
    @FormUrlEncoded
    public Call<ResponseBody> goodsDetail(@Field("g_id") String g_id, @Field("m_id") String m_id);

    /**
     * 根据商家id和商品名字查找商品
     */
    @POST("Merchant/merchantGoodsList")
    @FormUrlEncoded
    public Call<ResponseBody> merchantGoodsList(@Field("merchant_id") String merchant_id,@Field("m_id") String m_id, @Field("goods_name") String goods_name);

    /**
     * 商家的基本信息
     */
    @POST("Merchant/merchantInfo")
    @FormUrlEncoded
    public Call<ResponseBody> merchantInfo(@Field("merchant_id") String merchant_id,@Field("m_id") String m_id);

    /**
     * 根据商家名字搜索商家
     */
    @POST("Merchant/merchantTypePage")
    @FormUrlEncoded
    public Call<ResponseBody> merchantSearch(@Field("lng") String lng,@Field("lat") String lat,@Field("shop_name") String shop_name);

    /**
     * 商家的评论列表
     */
    @POST("Merchant/merchantCommentList")
    @FormUrlEncoded
    public Call<ResponseBody> merchantCommentList(@Field("merchant_id") String merchant_id,@Field("m_id") String m_id,@Field("p") String page);
}

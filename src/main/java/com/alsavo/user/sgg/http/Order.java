/*
 * Retrofit endpoints for orders: listing, detail, creation, cancellation, confirmation, comments,
 * balance payment and payment-status lookups. All are form-encoded POSTs that return an unexecuted
 * Call<ResponseBody>. Detail and state-change calls identify an order by order_id, while payment
 * calls use order_sn.
 */
package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * findStatus, findStatus2 and findStatus3 take the same order_sn and differ only in path, so the
 * caller chooses the variant. addOrder sends goods_json as a single string, so the goods list must
 * be serialized to JSON before the call. Prices, coupon amount and delivery time are strings as
 * well.
 */
public interface Order {
    /**
     * Used only by addOrder: module + "/addOrder" becomes "Order/addOrder", while the other
     * methods spell "Order/" literally.
     */
    String module = "Order";

    /**
     * 订单列表
     */
    @POST("Order/orderList")
    @FormUrlEncoded
    public Call<ResponseBody> orderList(@Field("m_id") String m_id, @Field("p") String page, @Field("type") String type);

    /**
     * 支付方式
     */
    @POST("Order/findStatus")
    @FormUrlEncoded
    public Call<ResponseBody> findStatus(@Field("order_sn") String order_sn);

    /**
     * 支付方式
     */
    @POST("Order/findStatus2")
    @FormUrlEncoded
    public Call<ResponseBody> findStatus2(@Field("order_sn") String order_sn);

    /**
     * 支付方式
     */
    @POST("Order/findStatus3")
    @FormUrlEncoded
    public Call<ResponseBody> findStatus3(@Field("order_sn") String order_sn);

    /**
     * 是否加入购物车
     */
    @POST("Order/isJoin")
    @FormUrlEncoded
    public Call<ResponseBody> isJoin(@Field("merchant_id") String merchant_id, @Field("m_id") String m_id);

    /**
     * 余额支付
     */
    @POST("Order/balancePay")
    @FormUrlEncoded
    public Call<ResponseBody> balancePay(@Field("order_sn") String order_sn);

    /**
     * 订单详情
     */
    @POST("Order/orderInfo")
    @FormUrlEncoded
    public Call<ResponseBody> orderInfo(@Field("order_id") String order_id);

    /**
     * 取消订单
     */
    @POST("Order/cancelOrder")
    @FormUrlEncoded
    public Call<ResponseBody> cancelOrder(@Field("order_id") String order_id);

    /**
     * 确认订单
     */
    @POST("Order/confirmOrder")
    @FormUrlEncoded
    public Call<ResponseBody> confirmOrder(@Field("order_id") String order_id);

    /**
     * 评价订单
     */
    @POST("Order/commentOrder")
    @FormUrlEncoded
    public Call<ResponseBody> commentOrder(@Field("order_id") String order_id, @Field("score") String score, @Field("content") String content, @Field("delivery_time") String delivery_time);

    /*
     添加订单
    */
    @POST(module + "/addOrder")
    @FormUrlEncoded
    public Call<ResponseBody> addOrder(@Field("m_id") String m_id, @Field("merchant_id") String merchant_id, @Field("address_id") String address_id, @Field("goods_json") String goods_json, @Field("order_price") String order_price, @Field("coupon_price") String coupon_price, @Field("city_name") String city_name, @Field("remark") String remark, @Field("delivery_time") String delivery_time);

}

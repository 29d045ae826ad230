/*
 * Declares Retrofit endpoints for a member's delivery addresses: list, add, modify, delete and
 * fetch the default. Each method only builds a Call<ResponseBody>; nothing is sent until the
 * caller runs execute() or enqueue(), and the caller must parse the raw body itself.
 */
package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Address {
    /**
     * Interface fields are implicitly static final, and this one is a compile-time constant, so it
     * can be concatenated inside annotations: module + "/addressList" gives the path
     * "Address/addressList", which is resolved against the Retrofit base URL.
     */
    String module = "Address";
    /**
     * 我的地址列表
     */
    @POST(module + "/addressList")
    @FormUrlEncoded
    public Call<ResponseBody> addressList(@Field("m_id") String m_id);

    /**
     * 删除地址
     */
    @POST(module + "/deleteAddress")
    @FormUrlEncoded
    public Call<ResponseBody> deleteAddress(@Field("address_id") String address_id);

    /**
     * 添加地址
     */
    @POST(module + "/addAddress")
    @FormUrlEncoded
    public Call<ResponseBody> addAddress(@Field("m_id") String m_id, @Field("consignee") String consignee, @Field("mobile") String mobile, @Field("address") String address, @Field("is_default") String is_default);

    /**
     * 修改地址
     */
    @POST(module + "/modifyAddress")
    @FormUrlEncoded
    public Call<ResponseBody> modifyAddress(@Field("address_id") String address_id, @Field("m_id") String m_id, @Field("consignee") String consignee, @Field("mobile") String mobile, @Field("address") String address, @Field("is_default") String is_default);

    /**
     * 获取默认地址
     */
    @POST(module + "/getOneAddress")
    @FormUrlEncoded
    public Call<ResponseBody> getOneAddress(@Field("m_id") String m_id);
}

/*
 * Retrofit endpoints for adding, deleting and listing a member's favourites, each sent as a
 * form-encoded POST keyed by m_id and type.
 */
package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * addCollection and deleteCollection take the same three fields and differ only in path;
 * collectionList drops merchant_id.
 */
public interface Collection {
    /**
     * 添加删除收藏
     */
    @POST("Collection/addCollection")
    @FormUrlEncoded
    public Call<ResponseBody> addCollection(@Field("m_id") String m_id,@Field("merchant_id") String merchant_id,@Field("type") String type);

    /**
     * 删除收藏
     */
    @POST("Collection/deleteCollection")
    @FormUrlEncoded
    public Call<ResponseBody> deleteCollection(@Field("m_id") String m_id,@Field("merchant_id") String merchant_id,@Field("type") String type);

    /**
     * 我的收藏列表
     */
    @POST("Collection/collectionList")
    @FormUrlEncoded
    public Call<ResponseBody> collectionList(@Field("m_id") String m_id,@Field("type") String type);
}

package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//文章
public interface Article {
    /**
     * 商家入驻跟申请代理 服务协议
     */
    @POST("Article/agreement")
    public Call<ResponseBody> agreement();

    /**
     * 关于我们
     */
    @POST("Article/aboutUs")
    public Call<ResponseBody> aboutUs();

    /**
     * 联系客服
     */
    @POST("Article/setPage")
    public Call<ResponseBody> setPage();

    /**
     * 添加意见反馈
     */
    @POST("Feedback/addFeedback")
    @FormUrlEncoded
    public Call<ResponseBody> addFeedback(@Field("content") String content, @Field("contact") String contact);
}

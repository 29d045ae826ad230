package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;

//OpenPage  开启页面
public interface OpenPage {
    /**
     * 获取图片
     */
    @POST("OpenPage/getPic")
    public Call<ResponseBody> getPic();
}

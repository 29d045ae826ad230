/*
 * Retrofit endpoints for registration, password login, password reset, verification-code requests
 * and third-party login by openid. Each is a form-encoded POST that returns an unexecuted
 * Call<ResponseBody>.
 */
package com.alsavo.user.sgg.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * register and resetPassword send the same account, password and verify fields and differ only in
 * path. The Login path is sent exactly as written, capital L included: "RegisterLog/Login".
 */
public interface RegisterLog {
    /**
     * 注册
     */
    @POST("RegisterLog/register")
    @FormUrlEncoded
    public Call<ResponseBody> register(@Field("account") String account, @Field("password") String password, @Field("verify") String verify);

    /**
     * 密码登陆
     */
    @POST("RegisterLog/Login")
    @FormUrlEncoded
    public Call<ResponseBody> Login(@Field("account") String account, @Field("password") String password);

    /**
     * 重置密码
     */
    @POST("RegisterLog/resetPassword")
    @FormUrlEncoded
    public Call<ResponseBody> resetPassword(@Field("account") String account, @Field("password") String password, @Field("verify") String verify);

    /**
     * 获取验证码
     */
    @POST("RegisterLog/sendVerify")
    @FormUrlEncoded
    public Call<ResponseBody> sendVerify(@Field("account") String account, @Field("type") String type);

    /**
     * 三方登录
     */
    @POST("RegisterLog/threeLogin")
    @FormUrlEncoded
    public Call<ResponseBody> threeLogin(@Field("openid") String openid);
}

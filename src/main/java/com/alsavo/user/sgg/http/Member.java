/*
 * Retrofit endpoints for a member's account: balance, payments, withdrawal, agent applications,
 * profile edits, account binding, password and comments. Most calls are form-encoded POSTs keyed
 * by m_id, while the two modifyBaseData overloads send multipart bodies to one shared path. Every
 * method returns an unexecuted Call<ResponseBody> that the caller must run and parse.
 */
package com.alsavo.user.sgg.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface Member {
    /**
     * Carries its own trailing slash, so module + "modifyBaseData" gives "Member/modifyBaseData".
     * Some methods spell the full "Member/..." path literally instead, and both forms produce the
     * same prefix.
     */
    String module = "Member/";

    /**
     * 余额消费记录
     */
    @POST("Member/balancePayments")
    @FormUrlEncoded
    public Call<ResponseBody> balancePayments(@Field("m_id") String m_id);

    /**
     * 代理详细价格
     */
    @POST("Member/agentPrice")
    public Call<ResponseBody> agentPrice();

    /**
     * 代理列表
     */
    @POST("Member/agentList")
    @FormUrlEncoded
    public Call<ResponseBody> agentList(@Field("m_id") String m_id, @Field("type") String type);

    /**
     * 申请代理
     */
    @POST("Member/agent")
    @FormUrlEncoded
    public Call<ResponseBody> agent(@Field("m_id") String m_id, @Field("price") String price);

    /**
     * 我的余额
     */
    @POST("Member/myBalance")
    @FormUrlEncoded
    public Call<ResponseBody> myBalance(@Field("m_id") String m_id);


    /**
     * 提现
     */
    @POST("Member/rollout")
    @FormUrlEncoded
    public Call<ResponseBody> rollout(@Field("m_id") String m_id, @Field("money") String money, @Field("alipay_number") String alipay_number);

    // Json格式
    @Multipart
    @POST(module + "modifyBaseData")
    public Call<ResponseBody> modifyBaseData(@PartMap Map<String, RequestBody> params);

    // 文件方式
    @Multipart
    @POST(module + "modifyBaseData")
    public Call<ResponseBody> modifyBaseData(@Part("m_id") RequestBody m_id, @Part("nickname") RequestBody nickname, @Part("image\"; filename=\"head_pic.jpg") RequestBody image);

    //    会员中心
    @POST(module + "memberCenter")
    @FormUrlEncoded
    public Call<ResponseBody> memberCenter(@Field("m_id") String m_id);

    /**
     * 余额支付
     */
    @POST(module + "balancePay")
    @FormUrlEncoded
    public Call<ResponseBody> balancePay(@Field("order_sn") String order_sn, @Field("m_id") String m_id);

    //提交Qq,wx,zfb账号
    @POST(module + "modifyAccountOne")
    @FormUrlEncoded
    public Call<ResponseBody> modifyAccountOne(@Field("m_id") String m_id, @Field("account") String account, @Field("verify") String verify);

    //提交手机号
    @POST(module + "modifyAccountTwo")
    @FormUrlEncoded
    public Call<ResponseBody> modifyAccountTwo(@Field("m_id") String m_id, @Field("account") String account, @Field("verify") String verify);

    /**
     * 修改密码
     */
    @POST(module + "modifyPassword")
    @FormUrlEncoded
    public Call<ResponseBody> modifyPassword(@Field("m_id") String m_id, @Field("password") String password, @Field("new_password") String new_password);

    /**
     * 支付方式的button颜色
     */
    @POST(module + "code")
    @FormUrlEncoded
    public Call<ResponseBody> code(@Field("m_id") String m_id);

    /**
     * 买单 充值 扫二维码
     */
    @POST(module + "sweep")
    @FormUrlEncoded
    public Call<ResponseBody> sweep(@Field("m_id") String m_id, @Field("s_id") String s_id);

    /**
     * 我的评价列表
     */
    @POST(module + "commentList")
    @FormUrlEncoded
    public Call<ResponseBody> commentList(@Field("m_id") String m_id, @Field("p") String page);

    /*
    账户转账
     */
    @POST(module + "amountTransfer")
    @FormUrlEncoded
    public Call<ResponseBody> amountTransfer(@Field("m_id") String m_id, @Field("money") String money, @Field("type") String type);

    /*
    获取基本的个人资料
     */
    @POST(module + "memberBaseData")
    @FormUrlEncoded
    public Call<ResponseBody> memberBaseData(@Field("m_id") String m_id);

    /**
     * 查找支付方式
     */
    @POST(module + "findStatus")
    @FormUrlEncoded
    public Call<ResponseBody> findStatus(@Field("order_sn") String order_sn);
}

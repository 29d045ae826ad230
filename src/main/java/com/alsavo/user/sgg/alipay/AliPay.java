/*
 * Builds an Alipay order string from the purchase fields and config properties, signs it with RSA,
 * and passes it to the Alipay SDK's PayTask on a background thread. pay() starts the thread
 * created in the constructor. run() then builds and signs the order, calls PayTask.pay and posts
 * the raw result string back through handler. handleMessage reads the result status and calls one
 * method of the optional AliPayCallBack. getOrderInfo reads the fields only when run() executes,
 * so the setters take effect only if they are called before pay().
 */
package com.alsavo.user.sgg.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.Toolkit;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class AliPay implements Handler.Callback, Runnable {

    /**
     * Marks a message as a payment result. handleMessage ignores messages with any other what
     * value.
     */
    private final int WHAT = 35;

    /**
     * Built with this object as its callback, so handleMessage runs on the thread whose Looper was
     * current in the constructor. The constructor therefore needs a thread that has a Looper, such
     * as the main thread.
     */
    private Handler handler;

    private String total_fee;   //价格
    private String subject;  //商品名称
    private String body;      //商品描述
    private String out_trade_no;

    private String outTime = "30";//过期时间
    private String return_url = "m.alipay.com";//返回地址
    private String extern_token;    //授权令牌
    private String notify_url = "http://notify.msp.hk/notify.htm";    //回调地址

    private boolean expressGateway;

    /**
     * Created once per instance. Thread.start may be called only once, so each AliPay object can
     * run only one payment.
     */
    private Thread thread;


    private AliPayCallBack payCallBack;

    public AliPay(String subject, String body, String total_fee, String out_trade_no) {
        handler = new Handler(this);
        thread = new Thread(this);

        this.total_fee = total_fee;
        this.subject = subject;
        this.body = body;
        this.out_trade_no = out_trade_no;
    }

    /**
     * Same as the four-argument constructor but also keeps the callback. Without a callback the
     * result is only logged and no callback fires.
     */
    public AliPay(String subject, String body, String total_fee, String out_trade_no, AliPayCallBack payCallBack) {
        handler = new Handler(this);
        thread = new Thread(this);

        this.total_fee = total_fee;
        this.subject = subject;
        this.body = body;
        this.out_trade_no = out_trade_no;
        this.payCallBack = payCallBack;
    }

    public void setNotifyUrl(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setExtern_token(String extern_token) {
        this.extern_token = extern_token;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setIsUserExpressGateway(boolean expressGateway) {
        this.expressGateway = expressGateway;
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo() {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + Toolkit.getConfigProperties("DEFAULT_PARTNER") + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + Toolkit.getConfigProperties("DEFAULT_SELLER") + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + (TextUtils.isEmpty(out_trade_no) ? getOutTradeNo() : out_trade_no) + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + (TextUtils.isEmpty(subject) ? "充值金额" : subject) + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + (TextUtils.isEmpty(body) ? "充值" : body) + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=" + "\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=" + "\"utf-8\"";

        // 设置未付款交易的超时时间（单位：分钟）
        orderInfo += "&it_b_pay=\"" + outTime + "m\"";

        if (!TextUtils.isEmpty(extern_token)) {
            orderInfo += "&extern_token=" + "\"" + extern_token + "\"";
        }

        orderInfo += "&return_url=\"" + return_url + "\"";

        if (expressGateway) {
            orderInfo += "&paymethod=\"expressGateway\"";
        }

        Logger.e(orderInfo);
        // run() signs this exact string and sends it unchanged, so the key order and quoting here
        // decide what is signed. Every value is wrapped in double quotes. For example, outTime
        // "30" becomes it_b_pay="30m".
        return orderInfo;
    }

    /**
     * Makes a numeric trade number when none was given. It takes ten timestamp digits (month, day,
     * hour, minute, second), adds the digits of a random int, cuts the result to 15 characters and
     * removes anything that is not a digit. A positive random int of at least five digits gives 15
     * digits. With a negative one, the minus sign at index 10 is removed, which leaves 14.
     */
    private String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(key).replaceAll("").trim();
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Uses the PRIVATE config property as the key. The resulting sign is URL-encoded later, in
        // run().
        return SignUtils.sign(content, Toolkit.getConfigProperties("PRIVATE"));
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Returned as a ready key="value" pair, which run() appends after the sign pair.
        return "sign_type=\"RSA\"";
    }

    public void getSDKVersion() {
        // Uses the current top activity from AppManger both to build the PayTask and as the Toast
        // context. The version is only shown, not returned.
        PayTask payTask = new PayTask(AppManger.getInstance().getTopActivity());
        String version = payTask.getVersion();
        Toast.makeText(AppManger.getInstance().getTopActivity(), version, Toast.LENGTH_SHORT).show();
    }

    public void pay() {
        // Returns at once. The outcome arrives later through handleMessage on the handler's
        // thread.
        thread.start();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT:
                PayResult payResult = new PayResult((String) msg.obj);

                // TextUtils.equals treats a null status as unequal to both codes, so a missing
                // status falls through to onFailure.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Each branch checks payCallBack for null, so an instance built without a
                    // callback consumes the result silently.
                    if (payCallBack != null) {
                        payCallBack.onComplete();
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {//(支付结果确认中)
                    if (payCallBack != null) {
                        payCallBack.onProcessing();
                    }
                } else {//(其他值就当做失败)
                    if (payCallBack != null) {
                        payCallBack.onFailure();
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well. Its default
        // implementation does nothing.
        return false;
    }

    /**
     * Runs on the worker thread. PayTask.pay is called synchronously here, and its result is
     * handed back to the handler's thread.
     */
    @Override
    public void run() {
        // 订单
        String orderInfo = getOrderInfo();

        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // Only the sign part is URL-encoded, so payInfo has the shape
        // orderInfo&sign="<encoded>"&sign_type="RSA". If encoding fails, the exception is printed
        // and the unencoded sign is sent.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // 构造PayTask 对象
        PayTask alipay = new PayTask(AppManger.getInstance().getTopActivity());
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        Log.i("Alipay", "result = " + result);
        // 构造Message 实例
        Message msg = new Message();
        msg.what = WHAT;
        // Carries the raw result string, which handleMessage casts back to String for PayResult.
        msg.obj = result;
        // 向Handler 发送消息，以通知更新UI
        handler.sendMessage(msg);
    }

    //回调接口
    public interface AliPayCallBack {
        /**
         * Called for result status 9000.
         */
        void onComplete();

        /**
         * Called for result status 8000.
         */
        void onProcessing();

        /**
         * Called for any other status, including a missing one.
         */
        void onFailure();
    }

}

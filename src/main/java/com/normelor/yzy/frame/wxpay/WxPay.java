/*
 * Runs a WeChat app payment in two steps. pay() checks that WeChat is installed, then a worker
 * thread posts a signed XML unified order with OkHttp. A main-thread handler then either toasts a
 * failure or builds a PayReq for the returned prepay id, signs it and sends it to WeChat. Both
 * requests are signed by sign() over a name-sorted TreeMap with the API key. The constructor reads
 * the three keys once. unifiedOrder and the helpers it calls run on the worker thread; sendPayReq
 * runs on the main thread.
 */
package com.normelor.yzy.frame.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.normelor.yzy.frame.util.Toolkit;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 微信 App 支付. pay() places the order with WeChat pay's unified order (signed with the keys
 * APP_ID, MCH_ID, API_KEY of the settings file read by Toolkit) and hands the prepay id to the
 * WeChat app in a signed PayReq. There is no result callback: callers ask their server for the
 * order status when they resume. Without WeChat on the device nothing is sent and a toast says so.
 */
public class WxPay {

    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    private Context context;
    private IWXAPI api;
    private String appId;
    private String mchId;
    private String apiKey;
    /**
     * Bound to the main looper, so toasts and sendReq run on the UI thread whatever thread posts
     * to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public WxPay(Context context) {
        this.context = context;
        appId = Toolkit.getConfigProperties("APP_ID");
        mchId = Toolkit.getConfigProperties("MCH_ID");
        apiKey = Toolkit.getConfigProperties("API_KEY");
        api = WXAPIFactory.createWXAPI(context, appId);
    }

    /**
     * @param body       商品描述
     * @param totalFee   金额, 元 (e.g. "12.50")
     * @param outTradeNo 商户订单号
     * @param notifyUrl  支付结果通知地址
     */
    public void pay(final String body, final String totalFee, final String outTradeNo, final String notifyUrl) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信,请安装后再支付", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(appId);
        // unifiedOrder blocks on a synchronous OkHttp execute(), which Android does not allow on
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                // A null here stands for every kind of failure: a refused order, no answer, or an
                // unreadable answer.
                final String prepayId = unifiedOrder(body, totalFee, outTradeNo, notifyUrl);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (prepayId == null) {
                            Toast.makeText(context, "微信下单失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        } else {
                            sendPayReq(prepayId);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 统一下单; answers the prepay id, or null when WeChat pay refuses the order or cannot be
     * reached.
     */
    private String unifiedOrder(String body, String totalFee, String outTradeNo, String notifyUrl) {
        // A TreeMap iterates keys in ascending order; sign() depends on that, and it also fixes
        // the order of the XML elements.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", appId);
        params.put("mch_id", mchId);
        params.put("nonce_str", nonceStr());
        params.put("body", body);
        params.put("out_trade_no", outTradeNo);
        // 金额单位为分
        params.put("total_fee", new BigDecimal(totalFee.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
        params.put("spbill_create_ip", deviceIp());
        params.put("notify_url", notifyUrl);
        params.put("trade_type", "APP");
        // Computed before "sign" is added, so the signature covers every other field but not
        // itself.
        params.put("sign", sign(params));

        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each value is wrapped in CDATA, so characters such as & or < in the description need
            // no escaping.
            xml.append("<").append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append(">");
        }
        xml.append("</xml>");

        Request request = new Request.Builder()
                .url(UNIFIED_ORDER_URL)
                .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString()))
                .build();
        // try-with-resources closes the response; any exception, including one from reading the
        // body, ends in the catch and the method answers null.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String result = response.body().string();
            // The order counts as placed only when both return_code and result_code are SUCCESS.
            if ("SUCCESS".equals(xmlValue(result, "return_code")) && "SUCCESS".equals(xmlValue(result, "result_code"))) {
                return xmlValue(result, "prepay_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void sendPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr();
        // The timestamp is in seconds, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // The signed names (partnerid, prepayid, package, ...) are the client-side parameter
        // names, not the PayReq field names; the same values go into both.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("package", req.packageValue);
        params.put("noncestr", req.nonceStr);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params);

        api.sendReq(req);
    }

    /**
     * 微信支付签名 (MD5): the non-empty parameters sorted by name as k=v joined by "&", then
     * "&key=" + API_KEY, MD5 in upper-case hex.
     */
    private String sign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            // Null or empty values are left out: {appid=a, body=, mch_id=m} signs
            // "appid=a&mch_id=m&key=" followed by the key.
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        sb.append("key=").append(apiKey);
        try {
            // The digest is taken over the UTF-8 bytes, the charset the request declares, so
            // Chinese text signs as it is sent.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff stops sign extension, and %02X pads to two upper-case digits, so the 16
                // MD5 bytes give 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this path is not expected; it
            // is wrapped as unchecked.
            throw new IllegalStateException(e);
        }
    }

    private String nonceStr() {
        Random random = new Random();
        // Two unpadded hex longs joined together, at most 32 characters; a small value gives a
        // shorter string.
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    /**
     * The device's own IPv4 address (WeChat pay asks for the payer's terminal address).
     */
    private String deviceIp() {
        try {
            // Answers the first non-loopback IPv4 address in enumeration order. If there is none,
            // or the lookup throws, it falls back to the loopback address text.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    private static String xmlValue(String xml, String tag) {
        // A lazy match with DOTALL takes the first element with this tag, with or without CDATA;
        // null if the tag is absent.
        Matcher m = Pattern.compile("<" + tag + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}

// Stand-in for Alipay's payment SDK class com.alipay.sdk.app.PayTask (billing). No Alipay service
// here: every payment answers "unpaid" (resultStatus 6001, user cancelled) in Alipay's result format.
// Only a test's own call, setNextResultForTest, can make the next payment answer something else,
// e.g. "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID_STATUS = "6001";

    /** The status the next pay() answers, set only by a test; used once. */
    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test hook: the next pay() call (from any PayTask) answers with this resultStatus ("9000" =
     * paid, "8000" = processing, "4000" = failed, "6001" = cancelled...). null clears it.
     */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeNextResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = null;
        return status == null ? UNPAID_STATUS : status;
    }

    /**
     * Pays the order described by payInfo (the signed order string) and answers the raw result:
     * resultStatus={..};memo={..};result={..}.
     */
    public String pay(String payInfo) {
        String status = takeNextResultStatus();
        String result = "";
        if ("9000".equals(status)) {
            result = payInfo + "&success=\"true\"";
        }
        return "resultStatus={" + status + "};memo={" + memoOf(status) + "};result={" + result + "}";
    }

    /**
     * Fixed text in this stub, whereas Alipay's PayTask reports the version of the SDK it ships
     * in.
     */
    public String getVersion() {
        return "15.0.0";
    }

    private static String memoOf(String status) {
        if ("9000".equals(status)) {
            return "";
        } else if ("8000".equals(status)) {
            return "正在处理中";
        } else if ("4000".equals(status)) {
            return "订单支付失败";
        } else if (UNPAID_STATUS.equals(status)) {
            return "用户中途取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        }
        return "";
    }
}

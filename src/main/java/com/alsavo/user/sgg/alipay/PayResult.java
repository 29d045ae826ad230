package com.alsavo.user.sgg.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: splits the answer of PayTask.pay, which reads
 * resultStatus={...};result={...};memo={...}, into its three parts.
 */
public class PayResult {

    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // An empty or null answer leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * The value of key runs from "key={" to the "}" that is followed by ";" and the next
     * part, or to the last "}". So a value may itself hold ";" or braces.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start;
        // A key at the very start has no leading ";". Anywhere else it is searched as ";key={", so
        // the same text inside a value only matches after a ";".
        if (content.startsWith(prefix)) {
            start = 0;
        } else {
            start = content.indexOf(";" + prefix);
            if (start < 0) {
                return null;
            }
            // Step past the ";" so start points at the key itself.
            start += 1;
        }
        int valueStart = start + prefix.length();
        int end = -1;
        for (String other : KEYS) {
            // The nearest "};key={" after the value ends it. For
            // "resultStatus={9000};result={x};memo={}", valueStart is 14 and end is 18, which
            // gives "9000".
            int index = content.indexOf("};" + other + "={", valueStart);
            if (index >= 0 && (end < 0 || index < end)) {
                end = index;
            }
        }
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        // end < valueStart only when no "}" follows the value. An empty "memo={}" has end ==
        // valueStart and yields "" through substring.
        if (end < valueStart) {
            return "";
        }
        return content.substring(valueStart, end);
    }

    @Override
    public String toString() {
        // This is not the raw form: memo comes before result, and missing parts print as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return 9000 支付成功, 8000 处理中, 其他 失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}

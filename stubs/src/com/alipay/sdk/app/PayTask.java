package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing, not served by any registry). There is no Alipay
 * here: payV2 pays nothing and answers unpaid (resultStatus 6001, cancelled). Only a test may set
 * resultStatus to another answer.
 */
public class PayTask {

    /** The answer of payV2; tests alone may change it. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Called on a worker thread with the signed order string; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户取消" : "");
        return result;
    }
}

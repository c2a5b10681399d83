// Stand-in for the Alipay SDK's PayTask (a payment service; the served SDK calls Alipay's servers):
// every payment answers unpaid (6001, user cancelled) unless a test's own call set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Runs the payment of the given order and returns resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    /** For tests: the order string of the last payV2 call. */
    public static synchronized String lastOrderInfo() {
        return lastOrderInfo;
    }

    /** For tests: the answer of the next payV2 call only. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = new HashMap<>(result);
    }
}

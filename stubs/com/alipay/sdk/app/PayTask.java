// Stand-in for the Alipay SDK's PayTask (a payment service; the served SDK calls Alipay's servers):
// every payment answers unpaid (6001, user cancelled); a test may read the last order string.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Runs the payment of the given order and returns its resultStatus and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        // The SDK's result map also holds a memo entry and can show a loading dialog; this stub
        // adds neither.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }

    /** For tests: the order string of the last payV2 call. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }
}

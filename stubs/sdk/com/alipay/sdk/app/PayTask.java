// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (vendor AAR, served by no public registry).
// Billing is not rebuilt: every payment answers "not paid", as if the user cancelled in the Alipay app.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus "6001" (user cancelled), a memo, and an empty result
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}

/*
 * Holds the three string entries read from the map returned by the payment call, and exposes them
 * through getters.
 */
package com.quarania.android.jxjy.entity.local;

import java.util.Map;

/**
 * 描述：支付宝支付结果，由 PayTask.payV2 返回的 Map 解析而来。
 * resultStatus："9000" 支付成功，"6001" 用户取消，其余为失败或处理中。
 */
public class ZfbPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public ZfbPayResult(Map<String, String> rawResult) {
        // With a null map all three fields stay null. A key missing from the map also leaves its
        // field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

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

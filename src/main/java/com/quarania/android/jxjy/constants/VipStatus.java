/*
 * VIP state codes: 1 allows free lessons and 2 marks an expired VIP.
 */
package com.quarania.android.jxjy.constants;

public interface VipStatus {
    String VIP_NORMAL = "1";//正常的vip，可以免费听课
    String VIP_PASSED = "2";//vip时间过期，不可以免费听课
}

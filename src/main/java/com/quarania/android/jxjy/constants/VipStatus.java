package com.quarania.android.jxjy.constants;

/**
 * "1" is an active VIP, "2" an expired one. Both are compared as strings.
 */
public interface VipStatus {
    String VIP_NORMAL = "1";//正常的vip，可以免费听课
    String VIP_PASSED = "2";//vip时间过期，不可以免费听课
}

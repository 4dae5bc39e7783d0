package com.quarania.android.jxjy.constants;

//审核状态
public class AuditStatus {
    //待审核
    public static final String WAITING = "DSH";

    //通过
    public static final String APPROVED = "TG";

    //未通过
    public static final String REJECT = "WTG";
}

/*
 * Order state codes; the finished state uses the server value signed, not its constant name.
 */
package com.quarania.android.jxjy.constants;

public class OrderStatus {
    public static final String USER_CANCEL = "user_cancel";//已取消
    public static final String NOT_PAY = "not_pay";//未付款
    public static final String FINISHED = "signed";//已完成
}

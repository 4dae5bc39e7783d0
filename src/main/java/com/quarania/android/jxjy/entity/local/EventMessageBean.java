/*
 * Message posted through EventBus: the int code, taken from the constants below, tells receivers
 * what happened, and data carries an optional payload of type T.
 */
package com.quarania.android.jxjy.entity.local;

/**
 * 描述：EventBus 通知
 */
public class EventMessageBean<T> {
    public int code;
    /**
     * The constructor leaves this null; senders assign it when the event needs a payload.
     */
    public T data;

    /**
     * Every event code in this class differs from the others, so receivers can tell events apart
     * by code alone; a new code must not reuse an existing value.
     */
    public static final int CODE_LOGIN_SUCCESS = 100;//登录成功
    public static final int CODE_LOGOUT = 101;//登出
    public static final int CODE_UPDATE_USER_INFO_SUCCESS = 102;//用户信息更新失败，重新刷新界面用户信息
    public static final int CODE_REFRESH_USER_INFO_SUCCESS = 103;//用户信息刷新成功
    public static final int CODE_LOGIN_CANCEL = 109;//登录取消
    public static final int CODE_COLLECT_STATUS_CHANGED = 110;//收藏符状态改变

    public static final int CODE_ORDER_TIMER_UPDATE = 130;//订单计时器更新
    public static final int CODE_PAY_SUCCESS_COURSE = 210;//支付成功
    public static final int CODE_ZFB_PAY_SUCCESS = 211;//阿里支付成功
    public static final int CODE_WX_PAY_SUCCESS = 212;//微信支付成功
    public static final int CODE_PAY_ERROR = 290;//支付出错

    public static final int CODE_EXAM_SUBMIT_SUCCESS = 200;//考试提交成功
    public static final int CODE_LEARN_RECORD_CHANGED = 201;//课程观看进度条改变


    public static final int CODE_CANCEL_ORDER_SUCCESS = 302;//取消订单成功
    public static final int CODE_GOTO_BUY_COURSE = 303;//跳转到购买课程界面

    public static final int CODE_UPDATE_CITY_SUCCESS = 300;//刷新城市信息成功

    public static final int CODE_UPDATE_MajorList_Success = 401;//刷新专业管理列表成功

    public EventMessageBean(int code) {
        this.code = code;
    }

    //错误吗
    public static final class PayErrorCode {
        /**
         * Pay error values sit in the 2000s, apart from every event code above.
         */
        public static final int CODE_PAY_ERR_UNKNOWN = 2010;//未知错误（包含微信）
        public static final int CODE_PAY_ERR_COMM = 2001;//服务器返回
        public static final int CODE_PAY_ERR_USER_CANCEL = 2002;//用户取消

    }
}

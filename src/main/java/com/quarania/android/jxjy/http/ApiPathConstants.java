/*
 * Builds every server address the app calls by joining the API root from
 * HttpHostUtil.getDefaultRootUrl() with a fixed path and, for many entries, query templates
 * holding numbered placeholders such as {0} and {1}. All values are static final, so each is
 * computed once, when the class is first initialised. After that, changing the jxjy.host system
 * property does not alter these strings, although later calls to HttpHostUtil methods do see the
 * new value. Callers must replace every placeholder before a template becomes a usable address.
 */
package com.quarania.android.jxjy.http;

/**
 * @className：ApiPathConstants
 * @packageName:com.quarania.android.jxjy.http
 * @description 服务器api集合
 */

public class ApiPathConstants {
    /**
     * With jxjy.host unset, this resolves to the default root followed by /api/zauser/findtoken.
     * Entries without placeholders, like this one, are complete as they stand and carry no token
     * in their query string.
     */
    public static final String FIND_TOKEN = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/findtoken";
    /**
     * The number after FORMAT_SIZE equals the count of placeholders in the template; here {0}
     * takes the user name and {1} the token. The template does no encoding of its own, so a value
     * is inserted exactly as the filling code supplies it.
     */
    public static final String GET_MINE_COUNTINFO_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/person/sta?userName={0}&token={1}";
    public static final String UPLOAD_FILE_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/img/web/upload?token={0}";
    public static final String PERSON_FIND_CERT = HttpHostUtil.getDefaultRootUrl() + "/api/edu/person/findCert";


    /**
     * Resolves to exactly the same address as APPLY_CERT, so both names reach one endpoint.
     */
    public static final String CERT_QUERY = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study/cert";

    //拍照上传
    public static final String UPLOAD_FILE_EXAM_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/exam/uploadLay?token={0}";
    public static final String GET_EXAM_CONDITIONS_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/course/exam/getByConditions?token={0}";
    public static final String EXAM_SUBMIT_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/course/exam/submit?token={0}";
    //支付
    public static final String APP_PAY_CREATE_ORDER_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/order/web/buildorder?token={0}";
    /**
     * Holds three placeholders although its name has no FORMAT_SIZE suffix: {0} token, {1} payWay
     * and {2} payOrderNo. APP_PAY_ALI, APP_PAY_WX and APP_PAY_ORDER_RETRY likewise take two each
     * without saying so in their names.
     */
    public static final String APP_PAY_QUERY_STATUS = HttpHostUtil.getDefaultRootUrl() + "/api/onlinePay/web/selectPayOrderDate?token={0}&payWay={1}&payOrderNo={2}";
    public static final String APP_PAY_ALI = HttpHostUtil.getDefaultRootUrl() + "/api/onlinePay/web/aliAppPay?token={0}&payOrderNo={1}";
    public static final String APP_PAY_WX = HttpHostUtil.getDefaultRootUrl() + "/api/onlinePay/web/wxAppPay?token={0}&payOrderNo={1}";
    public static final String APP_PAY_ORDER_RETRY = HttpHostUtil.getDefaultRootUrl() + "/api/order/web/payByOrderNos?token={0}&orders={1}";
    public static final String APP_PAY_ORDER_CANCEL = HttpHostUtil.getDefaultRootUrl() + "/api/order/web/updateOrderDateByUser?token={0}";
    //问卷调查
    public static final String GET_EXERCISES_BY_ID = HttpHostUtil.getDefaultRootUrl() + "/api/exercises/web/findExercisesById";
    //获取学历相关
    public static final String GET_EDUCATION_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/dic?type=EDUCATION_TYPE&token={0}";
    //获取 地市 网址
    public static final String AREA_LIST = HttpHostUtil.getDefaultRootUrl() + "/api/region/selectRegion";
    //学习记录
    public static final String LEARN_SAVE_RECORD_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/course/learn/save?token={0}";
    //申请证书
    public static final String APPLY_CERT = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study/cert";
    //获取课件  直播链接
    public static final String GET_COURSE_FILE = HttpHostUtil.getDefaultRootUrl() + "/api/resource/web/download";
    //课件详情
    public static final String GET_CATALOG_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/course/learn/findCatalog?token={0}";
    /**
     * Carries no token placeholder, unlike the catalog template just above it.
     */
    public static final String GET_RESOURCE = HttpHostUtil.getDefaultRootUrl() + "/api/resource/web/findById";
    //获取 首页相关 图片
    public static final String GET_BANNER_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/getListByClasstype?classType=APP&builtType=APP_LBT&token={0}&moduleCode={1}";

    /**
     * The classType and builtType values are fixed in the string; only the token and moduleCode
     * vary per call.
     */
    public static final String GET_HOME_NOTIFY_LIST_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/findList?classType=ZCFG&builtType=ZCFG&token={0}&moduleCode={1}";
    public static final String GET_HOME_TEACHER_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/teacher/list?token={0}";
    public static final String GET_TEACHER_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/teacher/page?token={0}";
    /**
     * Uses the same endpoint and classType as GET_BANNER_FORMAT_SIZE2, differing only in builtType
     * (APP_KCZS here, APP_LBT there). Editing the shared path therefore means editing both
     * entries, and GET_HOME_BOOK_FORMAT_SIZE2 as well.
     */
    public static final String GET_HOME_PRODUCT_LIST_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/getListByClasstype?classType=APP&builtType=APP_KCZS&token={0}&moduleCode={1}";
    /**
     * Here the token is the last placeholder, {2}, after conId {0} and code {1}. Arguments must
     * follow placeholder index, because the position of the token differs from one template to
     * another.
     */
    public static final String GET_PRODUCT_COURSE_LIST_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/courseList?conId={0}&code={1}&token={2}";
    /**
     * Paging order is not uniform across templates. Here, and in MESSAGE_LIST_FORMAT_SIZE3, cpage
     * is {1} and pageSize is {2}, whereas GET_MY_ORDER_LIST_FORMAT_SIZE3 takes pageSize as {0} and
     * cpage as {1}. A string template cannot detect swapped values, so pageSize 10 and cpage 2
     * passed in the wrong order would request page 10 with a size of 2.
     */
    public static final String GET_SHOP_COURSE_LIST_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/product/web/PageIndexProduct?token={0}&cpage={1}&pageSize={2}";
    public static final String GET_COURSE_DETAIL_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/product/web/findByCode?productCode={0}&token={1}";
    public static final String GET_COURSE_DETAIL_TAB_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/productResource/web/listProducResource?token={0}";
    //获取 图书馆 图片
    public static final String GET_HOME_BOOK_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/getListByClasstype?classType=INDEXPAGE&builtType=TEXTBOOK_SHOW&token={0}&moduleCode={1}";
    //登录接口
    public static final String LOGIN_PATH_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/newLoginZaUser?token={0}";

    public static final String LOGIN_MOBILE_PATH_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/loginByMobile?mobile={0}&smscode={1}&token={2}";

    /**
     * This path sits directly under the root instead of under /api, unlike most entries in this
     * class.
     */
    public static final String LOGIN_WX_PATH = HttpHostUtil.getDefaultRootUrl() + "/user/wxsns-login";
    //发送短信验证码
    public static final String SEND_SMS_CODE_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/sms/sendSms?token={0}&mobile={1}&smsType={2}&smsCate=text";

    /**
     * Neither this entry nor UNREGISTER carries a token or other placeholder.
     */
    public static final String SEND_SMS_UNREGISTER = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/web/accountLogoutReady";

    public static final String UNREGISTER = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/web/accountLogout";
    //修改密码接口
    public static final String UPDATE_PASSWORD_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/web/newUpdatePasswordMobile?token={0}";
    //注册接口
    public static final String REGISTER_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/register?smscode={0}&token={1}";
    //重置密码接口
    public static final String RESET_PASSWORD_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/newForgetPassword?token={0}";
    //更换手机号码 验证原手机号码动态密码 接口
    public static final String CHECK_VERIFYCODE_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/web/checkBygoneMobile?smscode={0}&token={1}";
    //检验原手机号码是否满足时间
    public static final String CHECK_UPDATE_PHONE_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/web/checkUpdateDate?token={0}";
    //更新手机号码接口
    public static final String CHECK_UPDATE_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/zauser/web/updateMobile?token={0}&newMobile={1}&newSmscode={2}";

    /**
     * Token comes last here as {2}, after pageSize {0} and cpage {1}.
     */
    public static final String GET_MY_ORDER_LIST_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/order/web/pageBranchOrder?pageSize={0}&cpage={1}&token={2}";
    public static final String GET_ORDER_DETAIL_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/order/web/OrderInfoByOrderNo?orderNo={0}&token={1}";
    //获取 课程列表
    public static final String GET_OWN_COURSE_LIST_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study?token={0}&moduleCode={1}";
    //专业类型
    public static final String GET_CREDIT_GETPROFESSION_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/credit/getProfession?token={0}";
    /**
     * Five placeholders, in index order: token, productCode, professionCode, userName and
     * isMaster. Each one needs its own argument.
     */
    public static final String GET_COURSE_STATISTICS_FORMAT_SIZE5 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study/sta?token={0}&productCode={1}&professionCode={2}&userName={3}&isMaster={4}";
    /**
     * Plain address without query parameters, as are GET_LEARN_RECORD on the next line and the
     * invoice entries further down.
     */
    public static final String GET_COURSE_LIST = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study/list";
    public static final String GET_LEARN_RECORD = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study/record";
    public static final String GET_PRODUCT_RESOURCE_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/productResource/web/listResourceInfo?productCode={0}&token={1}";
    public static final String GET_CERT_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/cert/findByPage?token={0}";
    public static final String GET_LEARN_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/person/findByPage?token={0}";
    public static final String GET_LEARN_DETAIL_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/person/findById?token={0}";
    public static final String GET_CERT_DETAIL_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/cert/find?token={0}";
    public static final String GET_CREDIT_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/credit/findByPage?token={0}";
    public static final String GET_CREDIT_DETAIL_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/credit/find?token={0}";
    public static final String ADD_CREDIT_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/credit/save?token={0}";
    public static final String UPDATE_CREDIT_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/credit/update?token={0}";

    public static final String MESSAGE_LIST_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/message/list?token={0}&cpage={1}&pageSize={2}";
    /**
     * Same path as GET_OWN_COURSE_LIST_FORMAT_SIZE2, but without the moduleCode parameter.
     */
    public static final String MAJOR_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/study?token={0}";

    /**
     * Resolves to exactly the same address as GET_SHOP_CATEGORY_LIST_FORMAT_SIZE1. The cateCode=ck
     * and level=1 values are fixed in the string, so only the token varies.
     */
    public static final String MAJOR_ALL_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/categoryType/web/list?cateCode=ck&level=1&token={0}";

    /**
     * Only the token is templated, on the bare /api/edu/person path; lookups for the same resource
     * use the /findByPage and /findById paths under it.
     */
    public static final String USER_UPDATE_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/person?token={0}";


    //单位信息
    public static final String GET_ORG_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/orgList?token={0}";
    //获取消息公告tab1数据
    public static final String GET_NOTICE_TAB1_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/pageList?token={0}";
    //获取消息公告tab2数据
    public static final String GET_NOTICE_TAB2_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/notice/pageList?token={0}";

    //获取消息公告tab1详情数据
    public static final String GET_NOTICE_TAB1_DETAIL_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/content/findContentById?conId={0}&token={1}";

    //获取消息公告tab2详情数据
    public static final String GET_NOTICE_TAB2_DETAIL_FORMAT_SIZE3 = HttpHostUtil.getDefaultRootUrl() + "/api//edu/notice/findNoticeById?noticeId={0}&token={1}&moduleCode={2}";
    //已读消息公告数据
    public static final String READ_NOTICE_TAB2_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/edu/noticeMember/readMsg?token={0}";
    //已读我的消息
    public static final String READ_MESSAGE_FORMAT_SIZE2 = HttpHostUtil.getDefaultRootUrl() + "/api//userInfomation/web/readed?userInfomationIds={0}&token={1}";
    //商城 专业类别
    public static final String GET_SHOP_CATEGORY_LIST_FORMAT_SIZE1 = HttpHostUtil.getDefaultRootUrl() + "/api/categoryType/web/list?cateCode=ck&level=1&token={0}";

    //版本检查
    public static final String VERSION_CHECK = HttpHostUtil.getDefaultRootUrl() + "/static/apk/version.json";
    //新增开票信息
    public static final String INVOICE_ADD = HttpHostUtil.getDefaultRootUrl() + "/api/invoice/insertUserInvoice";
    //发票信息列表
    public static final String INVOICE_LIST = HttpHostUtil.getDefaultRootUrl() + "/api/invoice/selectAllInvoice";
    //设置发票默认
    public static final String INVOICE_SET_DEFAULT = HttpHostUtil.getDefaultRootUrl() + "/api/invoice/invoiceIsDefault";
    //修改发票
    public static final String INVOICE_UPDATE = HttpHostUtil.getDefaultRootUrl() + "/api/invoice/updateUserInvoice";

    //删除发票
    public static final String INVOICE_DELETE = HttpHostUtil.getDefaultRootUrl() + "/api/invoice/delectInvoiceByIds";

    //获取默认发票
    public static final String INVOICE_GET_DEFAULT = HttpHostUtil.getDefaultRootUrl() + "/api/invoice/selectIsDefault";


}

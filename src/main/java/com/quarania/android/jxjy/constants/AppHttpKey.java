/*
 * Collects the parameter names sent in HTTP requests as String constants in an interface, so any
 * class can use them. They cover paging, user profile, exam, product and invoice fields. A value
 * is the key sent over the wire and can differ from its constant name; for example MAJOR_CATEGORY
 * maps to lb and PAGE_NO maps to cpage.
 */
package com.quarania.android.jxjy.constants;

public interface AppHttpKey {
    String TOKEN = "token";
    String TYPE = "type";
    String APP_CODE = "appCode";
    String APP_plat = "platform";
    /**
     * Paired with APP_plat, so requests send platform=Android.
     */
    String APP_plat_value = "Android";
    String PAGE_NO = "cpage";
    String PAGE_SIZE = "pageSize";
    String USER_NAME = "userName";
    String GENDER = "gender";
    String ID_NUMBER = "idNumber";
    String MASTER_ID = "masterId";
    String MASTER_CABPID = "masterCabpid";
    String PROFESSION_CODE = "professionCode";
    String PROFESSION_NAME = "professionName";
    String REGION_CODE = "regionCode";
    String ID = "id";
    String MODULE_CODE = "moduleCode";
    String MASTER = "master";
    String READ_TYPE = "readType";
    String EXERCISES_CABP_ID = "exercisesCabpId";
    String TYPE_CODE = "typeCode";
    String MAJOR_CATEGORY = "lb";
    String DO_PAPER_DATE = "doPaperDate";
    String PRODUCT_CODE = "productCode";
    String RESOURCE_ID = "resourceId";
    String ORDER_NO = "orderNo";
    String INVOICE_IDS = "invoiceIds";
    String INVOICE_ID = "invoiceId";
    String VERSION = "version";
}

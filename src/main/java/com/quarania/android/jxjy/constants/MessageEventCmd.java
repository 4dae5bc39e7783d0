/*
 * Command strings that ask for the catalog list or the mine page info to be refreshed.
 */
package com.quarania.android.jxjy.constants;

public class MessageEventCmd {
    public static final String REFRESH_CATALOG_LIST = "refresh_catalog_list";
    public static final String REFRESH_MINE_INFO = "refresh_mine_info";
}

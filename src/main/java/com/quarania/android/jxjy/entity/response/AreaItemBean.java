/*
 * Holds one region at province, city or county level, and level decides which name and code fields
 * the getters return.
 */
package com.quarania.android.jxjy.entity.response;

public class AreaItemBean {
    public int level;
    public String province;
    public String regionCode;
    public String county;
    public String city;
    public String provinceCode;
    public String countyCode;
    public String cityCode;

    /**
     * For example, level 2 returns city, and any level outside 1 to 3 returns null.
     */
    public String getName() {
        switch (level) {
            case 1:
                return province;
            case 2:
                return city;
            case 3:
                return county;
            default:
                return null;
        }
    }

    /**
     * Uses the same level mapping as getName, so level 3 gives countyCode.
     */
    public String getCode() {
        switch (level) {
            case 1:
                return provinceCode;
            case 2:
                return cityCode;
            case 3:
                return countyCode;
            default:
                return null;
        }
    }
}

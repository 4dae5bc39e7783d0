/*
 * Enumerates certificate application states, each with a display label, a button label and the
 * server code, which equals the constant name. getByCode looks up a state by that code.
 */
package com.quarania.android.jxjy.constants;

public enum CertStatus {
    //未达到申请条件
    WDB("未达到申请条件", "", "WDB"),
    //我要申请
    WSQ("未申请", "申请证书", "WSQ"),
    //待审核
    DSH("待审核", "待审核", "DSH"),
    //查看证书
    TG("审核通过", "通过", "TG"),
    //审核不通过
    SB("审核不通过", "未通过", "SB");

    private String valueName;
    private String buttonName;
    private String valueCode;

    //根据key获取对应的枚举值
    public static CertStatus getByCode(String code) {
        // Scans every constant and returns the first whose code is equal to the argument; for an
        // unknown code or null the loop finds nothing and null is returned.
        for (CertStatus certStatus : values()) {
            if (certStatus.getValueCode().equals(code)) {
                return certStatus;
            }
        }
        // 找不到对应的枚举值
        return null;
    }

    /**
     * 构造函数：自定义
     *
     * @param valueName
     * @param valueCode
     */
    CertStatus(String valueName, String buttonName, String valueCode) {
        this.valueName = valueName;
        this.buttonName = buttonName;
        this.valueCode = valueCode;
    }

    public String getValueName() {
        return valueName;
    }

    public String getButtonName() {
        return buttonName;
    }

    /**
     * The setters change the enum constant itself, which is shared by the whole process, so a new
     * label or code is seen by every user of that constant.
     */
    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

}

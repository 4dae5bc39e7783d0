/*
 * Lists the two invoice recipient kinds, personal and company, each with a display label, a button
 * label and the server code person or enterprise.
 */
package com.quarania.android.jxjy.constants;

public enum InvoiceType {
    Personal("个人", "个人", "person"),
    Company("单位", "单位", "enterprise");

    private String valueName;
    private String buttonName;
    private String valueCode;

    //根据key获取对应的枚举值
    public static InvoiceType getByCode(String code) {
        // Matches on the server code with equals, so enterprise returns Company; null or any other
        // code returns null.
        for (InvoiceType invoiceType : values()) {
            if (invoiceType.getValueCode().equals(code)) {
                return invoiceType;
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
    InvoiceType(String valueName, String buttonName, String valueCode) {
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
     * The setters change the enum constant that the whole process shares.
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

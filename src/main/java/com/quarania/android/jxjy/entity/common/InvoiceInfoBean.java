/*
 * Turns one invoice record into display text. getTypeName maps the invoiceType code to an
 * InvoiceType label, and getUIDescriptionInfo gives a short two-line summary. getDescriptionInfo
 * fills a string resource with either the company field set or the personal field set, chosen by
 * invoiceType.
 */
package com.quarania.android.jxjy.entity.common;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.InvoiceType;
import com.jalrevio.easyandroid.dw.util.MyStringUtil;

import java.text.MessageFormat;

/**
 * 描述：发票信息
 */
public class InvoiceInfoBean {


    /**
     * invoiceId : 11322
     * invoiceCategory : 电子普通发票
     * invoiceType : 01
     * invoiceName : 名称
     * trn : TR111111222
     * registerAddress : 注册地址
     * registerPhone : 注册电话
     * bankDeposit : 开户行
     * bankAccount : 银行账号
     * invoMobile : 123333333
     * email : 122222222222
     * isDefault : 1
     * userAddress : <空> (用户收货地址)
     */

    public Long invoiceId;
    public String invoiceCategory;
    public String invoiceType;
    public String invoiceName;
    public String trn;
    public String registerAddress;
    public String registerPhone;
    public String bankDeposit;
    public String bankAccount;
    public String invoMobile;
    public String email;
    public String isDefault;
    public String userAddress;

    //发票种类
    public String getCategoryName() {
        // Returns the same fixed label for every record; the invoiceCategory field is not read.
        return "电子普通发票";
    }

    public String getTypeName() {
        // When getByCode returns null for the stored code, an empty string is returned in place of
        // a label.
        InvoiceType type = InvoiceType.getByCode(invoiceType);
        return type == null ? "" : type.getValueName();
    }

    public String getUIDescriptionInfo() {
        // Category label, a newline, then invoiceName; string concatenation appends a null
        // invoiceName as the text null.
        return getCategoryName() + "\n" + invoiceName;
    }

    public String getDescriptionInfo() {
        // equals is called on the Company code, so every other invoiceType, null included, takes
        // the personal branch.
        if (InvoiceType.Company.getValueCode().equals(invoiceType)) {
            // The arguments fill the resource's placeholders by position, from {0} for the name to
            // {8} for the email, so their order must match the companyFormatInfo string; each
            // field passes through getNotNullString first.
            return MessageFormat.format(
                    MyApplication.getInstance().getString(R.string.invoiceDetail_companyFormatInfo),
                    MyStringUtil.getNotNullString(invoiceName),
                    InvoiceType.Company.getButtonName(),
                    MyStringUtil.getNotNullString(trn),
                    MyStringUtil.getNotNullString(registerAddress),
                    MyStringUtil.getNotNullString(registerPhone),
                    MyStringUtil.getNotNullString(bankDeposit),
                    MyStringUtil.getNotNullString(bankAccount),
                    MyStringUtil.getNotNullString(invoMobile),
                    MyStringUtil.getNotNullString(email)
            );
        } else {//个人

            // A personal invoice fills only four positions: name, the Personal button name, mobile
            // and email.
            return MessageFormat.format(
                    MyApplication.getInstance().getString(R.string.invoiceDetail_personalFormatInfo),
                    MyStringUtil.getNotNullString(invoiceName),
                    InvoiceType.Personal.getButtonName(),
                    MyStringUtil.getNotNullString(invoMobile),
                    MyStringUtil.getNotNullString(email)
            );
        }
    }
}

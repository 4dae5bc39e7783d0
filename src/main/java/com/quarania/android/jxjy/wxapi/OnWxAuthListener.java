package com.quarania.android.jxjy.wxapi;

public interface OnWxAuthListener {

    /**
     * Called only for an auth response that granted access, with the code it carries.
     */
    void onWxAuthGetCodeSuccess(String code);

}

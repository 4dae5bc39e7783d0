package com.quarania.android.jxjy.wxapi;

public interface OnWxAuthListener {

    /**
     * Called for every auth response, including cancelled or denied ones, so the code may not be
     * usable.
     */
    void onWxAuthGetCodeSuccess(String code);

}

/*
 * Login state kept in preferences under the name inscloudtech_auth: a version marker, the login
 * flag, three token fields and a flag for the splash agreement.
 */
package com.quarania.android.jxjy.entity.local;

import com.jalrevio.easyandroid.easy.PreferenceRename;
import com.jalrevio.easyandroid.easy.PreferenceSupport;

/**
 * 描述：登录授权
 */
@PreferenceRename("inscloudtech_auth")
public class SPAuthEntity extends PreferenceSupport {

    public final static int CURRENT_VERSION = 2;
    public int version;
    public boolean isAlreadyLogin;
    public String token;
    public String accessToken;
    public String topsession;

    public boolean isHaveAgreementInSplash;

    //清除身份验证相关的
    public void clearCache() {
        // Resets only the login fields; version and the splash agreement flag keep their values,
        // and nothing is committed here.
        this.topsession = null;
        this.accessToken = null;
        this.token = null;
        this.isAlreadyLogin = false;
    }
}

/*
 * Acts as the process-wide singleton that runs app startup and holds login state. onCreate stores
 * the instance for getInstance, sets up crash logging, the shared HTTP headers and token
 * interceptor, and WeChat registration, then clears stored auth data saved under an older version.
 * The three preference entities are loaded on first access and cached in fields, so every caller
 * shares and commits the same objects. logout clears auth and user data, asks the server for a new
 * token and posts a logout event; reLogin also opens the login screen, but only while
 * isLoginStarted is false.
 */
package com.quarania.android.jxjy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.quarania.android.jxjy.constants.AppHttpKey;
import com.quarania.android.jxjy.constants.AppThirdKey;
import com.quarania.android.jxjy.constants.ServerConstants;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPAuthEntity;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.http.MyHeaderTokenInterceptor;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.util.MyAesUtil;
import com.jalrevio.easyandroid.BaseApplication;
import com.jalrevio.easyandroid.easy.EasyLog;
import com.jalrevio.easyandroid.easy.EasySharedPreferences;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpHeaders;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xcrash.XCrash;

public class MyApplication extends BaseApplication {

    /**
     * Assigned in onCreate; getInstance returns null before the application has been created.
     */
    private static MyApplication myApplication;

    /**
     * Loads from shared preferences on the first call and then returns the cached object, so
     * changes made by one caller are seen by all others until commit writes them out.
     */
    public SPAuthEntity getSpAuthEntity() {
        if (spAuthEntity == null) {
            spAuthEntity = EasySharedPreferences.load(SPAuthEntity.class);
        }
        return spAuthEntity;
    }

    private SPAuthEntity spAuthEntity;

    /**
     * Unlike the auth entity, the cache and user entities also run checkVersion2Update once, right
     * after loading.
     */
    public SPCacheEntity getSpCacheEntity() {
        if (spCacheEntity == null) {
            spCacheEntity = EasySharedPreferences.load(SPCacheEntity.class);
            spCacheEntity.checkVersion2Update();
        }
        return spCacheEntity;
    }

    private SPCacheEntity spCacheEntity;

    public SPUserEntity getSpUserEntity() {
        if (spUserEntity == null) {
            spUserEntity = EasySharedPreferences.load(SPUserEntity.class);
            spUserEntity.checkVersion2Update();
        }
        return spUserEntity;
    }

    private SPUserEntity spUserEntity;
    private String mAttachmentCachePath;
    private final Handler uiHandler = new Handler();
    private IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code running after this point can reach this object through
        // getInstance.
        myApplication = this;

        // Measured once at startup and then served by getStatusBarHeight.
        mStatusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        MultiDex.install(this);
        XCrash.InitParameters initParameters = new XCrash.InitParameters();
        // Crash logs are written under the CrashFiles folder of the external cache directory.
        String logDir = getExternalCacheDir() + "/CrashFiles/";
        initParameters.setLogDir(logDir);
        XCrash.init(this,initParameters);
        // Logging is enabled only when BuildConfig.DEBUG is true.
        EasyLog.Companion.getDEFAULT().setEnable(BuildConfig.DEBUG);
        initHttp();
        initUmeng();
        regToWx();

        //清除历史数据
        SPAuthEntity spAuthEntity = getSpAuthEntity();
        // Auth data saved under an older entity version is cleared once and stamped with
        // CURRENT_VERSION, so this block runs only on the first launch after the version rises.
        if (spAuthEntity.version < SPAuthEntity.CURRENT_VERSION) {
            spAuthEntity.clearCache();
            spAuthEntity.version = SPAuthEntity.CURRENT_VERSION;
            spAuthEntity.commit();
        }
    }

    @Override
    public void reLogin() {
        // Stored credentials are cleared on every call; only the login screen launch is guarded by
        // the static flag, so repeated calls while it is set leave the user logged out without
        // opening a second login screen.
        logout();
        EasyLog.Companion.getDEFAULT().e("isLoginStarted = " + isLoginStarted);
        if (isLoginStarted) {
            return;
        }
        isLoginStarted = true;
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void logout() {
        SPAuthEntity spAuthEntity = getSpAuthEntity();
        spAuthEntity.clearCache();
        spAuthEntity.commit();
        // Through getInstance this is the same cached user entity that this object holds after
        // onCreate.
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        spUserEntity.userInfo = null;
        spUserEntity.homeMineInfoBean = null;
        spUserEntity.commit();
        // A new token is requested right after clearing; the logout event below is posted without
        // waiting for the server's reply.
        refreshAccessToken();
        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_LOGOUT));
    }

    public String getAttachmentCachePath() {
        // Built once as the attachments folder inside the internal files directory; the folder
        // itself is not created here.
        if (TextUtils.isEmpty(mAttachmentCachePath)) {
            mAttachmentCachePath = getFilesDir() + File.separator + "attachments";
        }
        return mAttachmentCachePath;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    private void initHttp() {
        // EasyHttp
        HttpHeaders commonHeaders = getCommonHttpHeaders();
        // The same header object is passed both as common headers and to the token interceptor.
        EasyHttp.getInstance().addCommonHeaders(commonHeaders)
                .addInterceptor(new MyHeaderTokenInterceptor(commonHeaders))
                .debug("==HTTP==>>", BuildConfig.DEBUG);
    }

    public HttpHeaders getCommonHttpHeaders() {
        HttpHeaders commonHeaders = new HttpHeaders();
        commonHeaders.put("Content-Type", "application/json;charset=UTF-8");
        return commonHeaders;
    }

    public static MyApplication getInstance() {
        return myApplication;
    }

    /**
     * Builds a new list on each call holding two fixed categories, YJ first and then EJ, with
     * their display titles.
     */
    public List<CategoryItemBean> getMajorCategoryItemBeans() {
        List<CategoryItemBean> list = new ArrayList<>();
        CategoryItemBean newData;
        newData = new CategoryItemBean();
        newData.title = "一建";
        newData.category_id = ServerConstants.YJ;
        list.add(newData);

        newData = new CategoryItemBean();
        newData.title = "二建";
        newData.category_id = ServerConstants.EJ;
        list.add(newData);
        return list;
    }

    /**
     * The module code is the current city code from the cache entity; refreshAccessToken sends it
     * as the appCode parameter.
     */
    public String getModuleCode() {
        return getSpCacheEntity().getCurrentCityCode();
    }

    public String getToken() {
        return getSpAuthEntity().token;
    }

    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, AppThirdKey.WX_APP_ID, true);
        //将应用的appId注册到微信
        wxApi.registerApp(AppThirdKey.WX_APP_ID);
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp(AppThirdKey.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void refreshAccessToken() {
        // Posts the current module code and the platform value Android to the token endpoint.
        PostRequest postRequest = EasyHttp.post(ApiPathConstants.FIND_TOKEN)
                .params(AppHttpKey.APP_CODE, MyApplication.getInstance().getModuleCode())
                .params(AppHttpKey.APP_plat, AppHttpKey.APP_plat_value);
        postRequest.execute(new MyHttpNoViewCallBack<String>() {
            @Override
            public void onSuccess(HttpResponseOptional<String> responseOptional) {
                String token = responseOptional.getIncludeNull();
                // The raw token and the access token derived from it by MyAesUtil are stored
                // together and committed in a single write.
                SPAuthEntity authEntity = MyApplication.this.getSpAuthEntity();
                if (authEntity != null) {
                    authEntity.accessToken = MyAesUtil.getAccessTokenByToken(token);
                    authEntity.token = token;
                    authEntity.commit();
                }
            }
        });
    }

    private int mStatusBarHeight;
    /**
     * Set by reLogin so that it does not launch a second login screen; reLogin is the only method
     * in this class that writes it.
     */
    public static boolean isLoginStarted = false;

    /**
     * Returns the YJ major type code, KC_JX_YJ, on every call, whatever the stored state.
     */
    public String getCurrentMajorTypeCode() {
        return ServerConstants.MAJOR_TYPE_CODE_YJ;
    }

    public boolean isAlreadyLogin() {
        return getSpAuthEntity().isAlreadyLogin;
    }

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    /**
     * Has no body, so the initUmeng call in onCreate does nothing.
     */
    private void initUmeng() {
    }
}

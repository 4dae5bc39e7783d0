package com.jalrevio.easyandroid.update_app;

/**
 * 服务端版本文件：
 * {"versionCode":int,"versionName":str,"updateLog":str,"apkUrl":str,"forceUpdate":bool,"apkSize":str}
 */
public class UpdateAppBean {

    /**
     * 新版本号，大于已安装的 versionCode 时提示更新
     */
    public int versionCode;
    public String versionName;
    /**
     * 更新说明
     */
    public String updateLog;
    /**
     * apk 地址，可为相对版本文件地址的路径
     */
    public String apkUrl;
    /**
     * 强制更新：不能关闭、不能忽略
     */
    public boolean forceUpdate;
    /**
     * 安装包大小（显示用，如 "12.3M"）
     */
    public String apkSize;
}

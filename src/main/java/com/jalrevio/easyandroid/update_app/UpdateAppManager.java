/*
 * Checks a version file on a server and takes the user through an update. update() sends an
 * asynchronous GET, and onVersionFile parses the JSON into an UpdateAppBean and decides whether to
 * prompt. showUpdateDialog offers update, later or ignore, and downloadAndInstall fetches the apk
 * behind a progress dialog before installApk hands it to the system installer. Network work goes
 * through the Builder's HttpManager, or UpdateAppHttpUtil when none is set; each step after its
 * callbacks touches dialogs, views or toasts, so those callbacks must arrive on the main thread.
 * The activity is held weakly and rechecked after the version response, and the only stored state
 * is one ignored version code in SharedPreferences.
 */
package com.jalrevio.easyandroid.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevio.easyandroid.update_app.utils.UpdateAppHttpUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 版本检查与更新：GET 版本文件（JSON 见 {@link UpdateAppBean}），服务端 versionCode 大于已安装版本时弹出更新对话框，
 * “立即更新”下载 apk 到缓存目录并打开安装界面。
 */
public class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";
    private static final String SP_NAME = "ea_update_app";
    private static final String KEY_IGNORE_VERSION = "ignore_version_code";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * Weak, so a pending version check does not keep a closed activity alive; update() and
     * onVersionFile return early once it has been cleared or is finishing.
     */
    private final WeakReference<Activity> mActivity;
    private final String mUpdateUrl;
    private final HttpManager mHttpManager;
    private final Map<String, String> mHeaders;
    private final int mThemeColor;
    private final boolean mShowIgnoreVersion;
    private final boolean mIgnoreDefParams;

    private UpdateAppManager(Builder builder) {
        mActivity = new WeakReference<>(builder.activity);
        mUpdateUrl = builder.updateUrl;
        // A null httpManager from the Builder falls back to the OkHttp-based default, so
        // mHttpManager is never null.
        mHttpManager = builder.httpManager != null ? builder.httpManager : new UpdateAppHttpUtil();
        // May be null; the same map goes with both the version request and the apk download.
        mHeaders = builder.headers;
        mThemeColor = builder.themeColor;
        mShowIgnoreVersion = builder.showIgnoreVersion;
        mIgnoreDefParams = builder.ignoreDefParams;
    }

    /**
     * 检查更新（异步，有新版本时弹框）
     */
    public void update() {
        Activity activity = mActivity.get();
        // An empty update URL makes the whole check a silent no-op, as does a missing or finishing
        // activity.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(mUpdateUrl)) {
            return;
        }
        // LinkedHashMap keeps insertion order, so an implementation that iterates it, as
        // UpdateAppHttpUtil does, sends appKey before version.
        Map<String, String> params = new LinkedHashMap<>();
        if (!mIgnoreDefParams) {
            params.put("appKey", activity.getPackageName());
            // The installed versionName, or an empty string when the package has none or cannot be
            // found.
            params.put("version", getInstalledVersionName(activity));
        }
        mHttpManager.asyncGet(mUpdateUrl, mHeaders, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                onVersionFile(result);
            }

            @Override
            public void onError(String error) {
                // Failures are only logged; the user sees nothing when the check fails.
                Log.w(TAG, "version check failed: " + error);
            }
        });
    }

    private void onVersionFile(String json) {
        // Rechecked because the response arrives some time after update() and the activity may
        // have finished meanwhile.
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UpdateAppBean bean;
        // Anything that is not a JSON object, such as a malformed body or a bare array, throws
        // inside this block and is logged and dropped.
        try {
            JsonElement element = JsonParser.parseString(json);
            JsonObject object = element.getAsJsonObject();
            // Also accepts the version file wrapped in the server's {"code":0,"data":{...}} envelope.
            if (!object.has("versionCode") && object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            // Fields missing from the JSON keep Java defaults: versionCode 0, forceUpdate false,
            // strings null.
            bean = new Gson().fromJson(object, UpdateAppBean.class);
        } catch (Exception e) {
            Log.w(TAG, "bad version file: " + json, e);
            return;
        }
        // A server versionCode equal to or below the installed one means up to date: with 12
        // installed, a server 12 returns here and a server 13 continues.
        if (bean == null || bean.versionCode <= getInstalledVersionCode(activity)) {
            return;
        }
        // Only a non-forced update can be skipped, and only while the ignore button is enabled;
        // one code is stored, so if 13 was ignored, a server 13 is suppressed but 14 prompts
        // again.
        if (!bean.forceUpdate && mShowIgnoreVersion
                && getPreferences(activity).getInt(KEY_IGNORE_VERSION, 0) == bean.versionCode) {
            return;
        }
        showUpdateDialog(activity, bean);
    }

    private void showUpdateDialog(final Activity activity, final UpdateAppBean bean) {
        // The message is the size line followed by the log; either part is left out when empty,
        // and both empty give an empty message.
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(bean.apkSize)) {
            message.append("新版本大小：").append(bean.apkSize).append("\n\n");
        }
        if (!TextUtils.isEmpty(bean.updateLog)) {
            message.append(bean.updateLog);
        }
        // Cancelable is false for a forced update, so neither back press nor an outside tap closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (TextUtils.isEmpty(bean.versionName) ? "" : " " + bean.versionName))
                .setMessage(message.toString())
                .setCancelable(!bean.forceUpdate)
                .setPositiveButton("立即更新", null);
        // A forced update gets only the update button, leaving the user no way out of the dialog.
        if (!bean.forceUpdate) {
            builder.setNegativeButton("以后再说", null);
            if (mShowIgnoreVersion) {
                builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() writes in the background; the new code replaces any version
                        // ignored earlier.
                        getPreferences(activity).edit().putInt(KEY_IGNORE_VERSION, bean.versionCode).apply();
                    }
                });
            }
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons exist only after show(), and getButton returns null for buttons never added,
        // which tintButton tolerates.
        tintButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        tintButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        tintButton(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        // Set after show() so that a forced update keeps the dialog open while downloading.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!bean.forceUpdate) {
                dialog.dismiss();
            }
            // In a forced update the first dialog stays open, and the progress dialog appears on
            // top of it.
            downloadAndInstall(activity, bean);
        });
    }

    private void tintButton(Button button) {
        // A theme color of 0 leaves the platform button color unchanged.
        if (button != null && mThemeColor != 0) {
            button.setTextColor(mThemeColor);
        }
    }

    private void downloadAndInstall(final Activity activity, final UpdateAppBean bean) {
        // Null for an empty or unresolvable apkUrl; the user gets a toast and nothing is
        // downloaded.
        String apkUrl = resolveApkUrl(bean.apkUrl);
        if (apkUrl == null) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // 20dp converted to pixels for the progress dialog padding, e.g. 50 px at density 2.5.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // The horizontal style gives a determinate bar; max 100 matches the whole percent set in
        // onProgress.
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar);
        final TextView percentView = new TextView(activity);
        percentView.setText("0%");
        content.addView(percentView);
        // Not cancelable, so only the download's success or error callback closes it.
        final AlertDialog progressDialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载新版本")
                .setView(content)
                .setCancelable(false)
                .create();
        progressDialog.show();

        // The application context stays valid if the activity finishes during the download, so the
        // file path, toasts and installer use it.
        final Context appContext = activity.getApplicationContext();
        // Named by package and version code, e.g. versionCode 13 gives <package>_13.apk, so a
        // second download of the same version targets the same file.
        File apkFile = new File(new File(appContext.getCacheDir(), "ea_update"),
                appContext.getPackageName() + "_" + bean.versionCode + ".apk");
        mHttpManager.download(apkUrl, mHeaders, apkFile, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                // progress 0.37 gives 37; UpdateAppHttpUtil only calls this when the content
                // length is known.
                int percent = Math.round(progress * 100);
                progressBar.setProgress(percent);
                percentView.setText(percent + "%");
            }

            @Override
            public void onResponse(File file) {
                dismissSafely(progressDialog);
                installApk(appContext, file);
            }

            @Override
            public void onError(String error) {
                dismissSafely(progressDialog);
                Log.w(TAG, "apk download failed: " + error);
                Toast.makeText(appContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void dismissSafely(AlertDialog dialog) {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }

    /**
     * 相对地址按版本文件地址解析
     */
    private String resolveApkUrl(String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) {
            return null;
        }
        // HttpUrl.parse returns null for anything but an absolute http or https URL, so a relative
        // path falls through to resolution against mUpdateUrl.
        HttpUrl absolute = HttpUrl.parse(apkUrl);
        if (absolute != null) {
            return absolute.toString();
        }
        HttpUrl base = HttpUrl.parse(mUpdateUrl);
        // Resolution works like a link in a page: a path such as v2/app.apk replaces the last
        // segment of the version file URL, and one starting with a slash replaces the whole path.
        HttpUrl resolved = base == null ? null : base.resolve(apkUrl);
        return resolved == null ? null : resolved.toString();
    }

    /**
     * 打开系统安装界面；Android 7 起经 FileProvider（清单中 authority 为 包名 + ".ea.updatefileprovider"）提供 content:// 地址
     */
    private static void installApk(Context context, File apk) {
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ea.updatefileprovider", apk);
            } else {
                uri = Uri.fromFile(apk);
            }
        } catch (RuntimeException e) {
            // Thrown when the FileProvider is missing from the manifest.
            Log.e(TAG, "no FileProvider for the apk", e);
            Toast.makeText(context, "无法安装更新", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        // NEW_TASK is required because the context here is the application context, not an
        // activity; the read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Any failure to launch, such as no app handling the apk type, is caught and ends in a
            // toast.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot start installer", e);
            Toast.makeText(context, "无法安装更新", Toast.LENGTH_SHORT).show();
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        // One private file shared by the ignore button and the check in onVersionFile.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static long getInstalledVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android 9 the long code, which carries versionCodeMajor in its high bits, is
            // what the server's int is compared against.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the own package cannot be found, so any positive server versionCode counts as
            // newer.
            return 0;
        }
    }

    private static String getInstalledVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Collects the settings for one UpdateAppManager, and build() copies each field into it. The
     * Builder keeps a strong reference to the activity until the Builder itself is released.
     */
    public static class Builder {

        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private Map<String, String> headers;
        /**
         * 0 means no tint.
         */
        private int themeColor;
        /**
         * Off by default; it also gates the stored ignore check, so with it off every newer
         * version prompts again.
         */
        private boolean showIgnoreVersion;
        /**
         * False by default, so appKey and version are added unless this is turned on.
         */
        private boolean ignoreDefParams;

        public Builder() {
        }

        /**
         * 显示对话框的页面
         */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 版本文件地址
         */
        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * 网络实现，如 UpdateAppHttpUtil
         */
        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * 版本文件和 apk 请求都带上的请求头
         */
        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * 对话框按钮颜色
         */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * 显示“忽略此版本”，忽略后该版本不再提示
         */
        public Builder showIgnoreVersion() {
            this.showIgnoreVersion = true;
            return this;
        }

        /**
         * true 时不在版本文件地址上附加默认参数 appKey、version
         */
        public Builder setIgnoreDefParams(boolean ignoreDefParams) {
            this.ignoreDefParams = ignoreDefParams;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

/*
 * Uploads an image file either as a user avatar or as an exam photo, and reports the result to the
 * view along with the caller's requestCode. Both methods post the file under the parameter name
 * file to a path holding the token, while a progress dialog tied to the activity is shown. The
 * exam response is mapped into the same UploadFileResponseBean that the avatar upload returns, so
 * the view handles both through one success callback.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.UploadExamFileResponseBean;
import com.quarania.android.jxjy.entity.response.UploadFileResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IUploadImageView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

public class UploadImagePresenter extends MVPPresenter<IUploadImageView> {

    public UploadImagePresenter(IUploadImageView iView) {
        super(iView);
    }

    /**
     * 上传头像
     *
     * @param file        文件
     * @param requestCode 请求code
     */
    public void uploadUserImage(File file, final int requestCode) {
        // A null file returns at once, with no view callback at all.
        if (file == null)
            return;
        String url = MessageFormat.format(ApiPathConstants.UPLOAD_FILE_FORMAT_SIZE1, MyApplication.getInstance().getToken());

        EasyHttp.<List<UploadFileResponseBean>>post(url)
                .addFileParams("file", file, null)
                .execute(new ProgressDialogCallBack<List<UploadFileResponseBean>>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // requestCode is passed back so the view can tell which upload failed.
                        getView().onUploadImageFail(e.getMessage(), requestCode);
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<List<UploadFileResponseBean>> optional) {
                        List<UploadFileResponseBean> singletonList = optional.getIncludeNull();
                        // A null or empty list ends here without calling the view, so neither
                        // success nor failure is reported.
                        if (singletonList == null || singletonList.size() < 1)
                            return;
                        // Only the first entry is used, and any others are ignored.
                        getView().onUploadImageSuccess(singletonList.get(0), requestCode);
                    }
                }, getLifecycleProvider());
    }

    /**
     * 上传考试照片
     *
     * @param file        文件
     * @param requestCode 请求code
     */
    public void uploadExamImage(File file, final int requestCode) {
        // A null file returns at once, with no view callback at all.
        if (file == null)
            return;
        String url = MessageFormat.format(ApiPathConstants.UPLOAD_FILE_EXAM_FORMAT_SIZE1, MyApplication.getInstance().getToken());

        EasyHttp.<UploadExamFileResponseBean>post(url)
                .addFileParams("file", file, null)
                .execute(new ProgressDialogCallBack<UploadExamFileResponseBean>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().onUploadImageFail(e.getMessage(), requestCode);
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<UploadExamFileResponseBean> optional) {
                        UploadExamFileResponseBean examFileResponseBean = optional.getIncludeNull();
                        if (examFileResponseBean == null) {
                            // Unlike the avatar upload, a missing body is still reported as
                            // success, with null.
                            getView().onUploadImageSuccess(null, requestCode);
                            return;
                        }
                        // Copying the name, and fileUrl into url, gives the view the same type the
                        // avatar upload delivers.
                        UploadFileResponseBean fileResponseBean = new UploadFileResponseBean();
                        fileResponseBean.setFileName(examFileResponseBean.getFileName());
                        fileResponseBean.setUrl(examFileResponseBean.getFileUrl());

                        getView().onUploadImageSuccess(fileResponseBean, requestCode);
                    }
                }, getLifecycleProvider());
    }

}

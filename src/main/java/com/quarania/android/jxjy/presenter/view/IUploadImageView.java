package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.UploadFileResponseBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface IUploadImageView extends MVPView {

    /**
     * 上传图片成功
     * @param result
     * @param index
     */
    void onUploadImageSuccess(UploadFileResponseBean result, int index);

    /**
     * 上传图片失败
     * @param msg
     * @param index
     */
    void onUploadImageFail(String msg, int index);

}

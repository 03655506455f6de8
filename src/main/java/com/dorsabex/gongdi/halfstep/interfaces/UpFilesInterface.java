/*
 * Upload callbacks: a start signal, a BaseResponse of UpImgRes, a Throwable error, and an
 * argument-less onNext.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

import com.dorsabex.gongdi.halfstep.common.activity.BaseResponse;
import com.dorsabex.gongdi.halfstep.utils.UpImgRes;

public interface UpFilesInterface {
    void onStart();

    void setData(BaseResponse<UpImgRes> beans);

    void onError(Throwable e);

    void onNext();
}

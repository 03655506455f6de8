/*
 * Implements every UpFilesInterface callback with an empty body, so a subclass can override only
 * the callbacks it needs.
 */
package com.dorsabex.gongdi.halfstep.utils;

import com.dorsabex.gongdi.halfstep.common.activity.BaseResponse;
import com.dorsabex.gongdi.halfstep.interfaces.UpFilesInterface;

public class UpFilesListener implements UpFilesInterface {
    @Override
    public void onStart() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setData(BaseResponse<UpImgRes> result) {

    }
}

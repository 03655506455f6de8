/*
 * Declares what a camera presenter provides: saving captured image bytes, setting the preview size
 * and reading sizes from Camera.Parameters, and initialising data, views and listeners.
 */
package com.dorsabex.gongdi.halfstep.photo;

import android.hardware.Camera;

import java.util.List;

public interface CameraPresenter {
    void saveImage(byte[] data);

    boolean setPreviewSize(Camera.Parameters parameters, List<Camera.Size> supportedPreviewSizes, int i);

    void getCameraSize(Camera.Parameters parameters, List<Camera.Size> mResolutionList, boolean mIsSquareBitmap);

    void initData();

    void initView();

    void initListener();

}

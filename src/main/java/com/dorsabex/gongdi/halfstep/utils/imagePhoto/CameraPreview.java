/*
 * A SurfaceView that shows an already opened camera's preview. It reads the preview size once, at
 * construction, to size itself. Through the surface callbacks it turns the picture by 90 degrees,
 * binds the camera to the surface and starts the preview when the surface appears, and it restarts
 * the preview on each surface change.
 */
package com.dorsabex.gongdi.halfstep.utils.imagePhoto;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the live picture of an opened camera, turned upright for portrait. The preview starts
 * when the surface is ready; the owner of the camera stops and releases it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private final Camera mCamera;
    private final Camera.Size previewSize;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        previewSize = camera.getParameters().getPreviewSize();
        getHolder().addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as given and the height follows from it: width 1080 and a 1920 by
        // 1080 preview give 1080*1920/1080 = 1920, which resolveSize then keeps within the
        // parent's limit.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Without a known preview size, the default SurfaceView measuring is used, which also
        // keeps the division below from dividing by zero.
        if (previewSize == null || previewSize.height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The preview is turned by 90 degrees, so its width runs along the screen height.
        int height = resolveSize(width * previewSize.width / previewSize.height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        try {
            // Stopping first lets the camera be bound again to the changed surface; the
            // orientation set in surfaceCreated still applies.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview restart failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

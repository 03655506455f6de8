/*
 * Runs a live camera preview and decodes QR codes from it one frame at a time. onResume opens the
 * camera and asks for a single preview frame. onPreviewFrame hands that frame to a one-thread
 * executor, and the result comes back on the main thread, which either returns the text and
 * finishes or asks for exactly one more frame. onPause releases the camera and sets the field to
 * null, which is how a late decode result knows to stop.
 */
package com.dorsabex.gongdi.halfstep.utils.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.utils.imagePhoto.CameraPreview;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR code with the camera. The first code read is returned with RESULT_OK under
 * "codedContent"; back returns RESULT_CANCELED.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {
    @BindView(R.id.flPreview)
    FrameLayout flPreview;

    private Camera camera;
    private CameraPreview preview;
    private Camera.Size previewSize;
    /**
     * Used only on the decoder thread, and reset after every frame so one attempt's state does not
     * carry into the next.
     */
    private final QRCodeReader reader = new QRCodeReader();
    // Frames are decoded one at a time, off the main thread; the next frame is asked for after.
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when the
            // camera is busy or not allowed. Both cases end the screen below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showToast("无法打开相机");
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Continuous focus is set only when it is supported, because setParameters rejects
        // unsupported values.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Read after setParameters and kept for decoding, because the frame bytes carry no size of
        // their own.
        previewSize = parameters.getPreviewSize();
        preview = new CameraPreview(this, camera);
        flPreview.addView(preview);
        // One-shot: only one frame is delivered. The next one is asked for only after its decode
        // is done, so frames never queue up on the executor.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The old preview view is removed so that onResume can add a fresh one for the newly
            // opened camera. Setting camera to null tells pending decodes to drop their result.
            flPreview.removeView(preview);
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdown lets a queued decode run to its end but accepts no new tasks.
        decoder.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Width and height are captured here so the background task works with fixed values even
        // if previewSize changes.
        final int width = previewSize.width;
        final int height = previewSize.height;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The camera is gone when the screen was left meanwhile.
                        if (camera == null) {
                            return;
                        }
                        if (result != null) {
                            setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
                            finish();
                        } else {
                            // This frame held no code, so exactly one more frame is asked for.
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * The QR code in a preview frame (NV21: its first width * height bytes are the luminance), or
     * null when none is found.
     */
    private Result decode(byte[] data, int width, int height) {
        // The crop covers the whole frame (left 0, top 0, full width and height) with no
        // mirroring. For example, a 1280x720 preview is read from its first 921600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // Covers no code found, a failed checksum and a format error; in every case the next
            // frame is tried.
            return null;
        } finally {
            reader.reset();
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Drives the legacy Camera API and MediaRecorder from one touch listener. A press schedules
 * recordStart after LONG_PRESS_TIME; a release cancels that and either takes a picture (no
 * recorder yet) or stops the recording. The camera is opened and its preview added in onResume,
 * and both are released in onPause, which also drops any recording in progress, so every capture
 * happens between those two calls. While recording, MediaRecorder holds the unlocked camera;
 * stopRecorder and the failure path of recordStart release the recorder and lock the camera back.
 * A non-null recorder is the only sign that a recording is running.
 */
package com.dorsabex.gongdi.halfstep.activity.home.photo;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.camera2.CaptureListener2;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.ContentValue;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.FileUtil;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.utils.imagePhoto.CameraPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera for an event's pictures: a tap takes a photo, holding the button records a video.
 * RESULT_OK carries "isPhoto"; a photo adds "imageUrl" (already in MediaStore) and "type", a video
 * adds "videoPath" (.mp4), "totalTime" (ms), "videoWidth" and "videoHeight".
 */
public class CaptureImageVideoActivity extends BaseActivity implements CaptureListener2 {
    private static final String HINT = "轻触拍照，长按摄像";
    // How long the button is held before recording starts, and the shortest clip kept, in ms.
    private static final long LONG_PRESS_TIME = 500;
    private static final long MIN_RECORD_TIME = 1500;

    @BindView(R.id.flPreview)
    FrameLayout flPreview;
    @BindView(R.id.tvCapture)
    TextView tvCapture;

    private Camera camera;
    private CameraPreview preview;
    private MediaRecorder recorder;
    private File videoFile;
    private int videoWidth;
    private int videoHeight;
    /**
     * Set only once the recorder has actually started; the clip length at release is measured from
     * here.
     */
    private long recordStartTime;
    /**
     * Blocks a second takePicture before the first callback has run; it is cleared after a failed
     * save and in onPause.
     */
    private boolean capturing;
    private final Handler handler = new Handler();
    private final Runnable startRecording = new Runnable() {
        @Override
        public void run() {
            recordStart();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_image_video;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        tvCapture.setText(HINT);
        tvCapture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Recording begins only if the finger stays down for LONG_PRESS_TIME; a
                        // quicker release removes this pending callback in ACTION_UP.
                        handler.postDelayed(startRecording, LONG_PRESS_TIME);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(startRecording);
                        // The recorder is still null when the release came before the delay, and
                        // also when recordStart failed and cleared it, so in both cases the
                        // release takes a photo.
                        if (recorder == null) {
                            takePictures();
                        } else {
                            long time = System.currentTimeMillis() - recordStartTime;
                            // The time counts from when recording started, not from the press; for
                            // example, 1200 ms of recording is below 1500 and the clip is
                            // discarded, while 2000 ms is kept.
                            if (time < MIN_RECORD_TIME) {
                                recordShort(time);
                            } else {
                                recordEnd(time);
                            }
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what makes the view deliver the
                // rest of the gesture, including ACTION_UP.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws when the camera is busy or not allowed and returns null when
            // there is no back camera; both cases end the screen.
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
        // The preview is shown turned upright for portrait; the JPEG is turned the same way.
        parameters.setRotation(90);
        // Continuous focus is set only when the camera lists it, because setParameters can reject
        // an unsupported mode.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // A new preview is built on every resume because onPause removes the old one when it
        // releases the camera.
        preview = new CameraPreview(this, camera);
        flPreview.addView(preview);
    }

    @Override
    protected void onPause() {
        // A pending long press must not start recording once the camera is about to be released.
        handler.removeCallbacks(startRecording);
        if (recorder != null) {
            // A recording cut off by leaving the screen is dropped.
            stopRecorder();
            videoFile.delete();
        }
        if (camera != null) {
            flPreview.removeView(preview);
            camera.release();
            camera = null;
            // Reset so that photos can be taken again after the next resume, even if a picture was
            // still pending when the screen paused.
            capturing = false;
        }
        super.onPause();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void takePictures() {
        if (capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                FileUtil.createSavePath(ContentValue.IMAGE_PATH);
                File file = new File(ContentValue.IMAGE_PATH, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    showToast("照片保存失败");
                    // takePicture stops the preview; it is restarted only on this failure path,
                    // because success finishes the screen.
                    cam.startPreview();
                    capturing = false;
                    return;
                }
                // The callers look the photo up in MediaStore by its file name.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getPath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                setResult(RESULT_OK, new Intent()
                        .putExtra("isPhoto", true)
                        .putExtra("imageUrl", file.getPath())
                        .putExtra("type", "image"));
                finish();
            }
        });
    }

    @Override
    public void recordZoom(Rect rect) {
        // This screen has no zoom gesture.
    }

    @Override
    public void recordStart() {
        // The QUALITY_HIGH profile supplies size, frame rate and bit rate; the size is kept so it
        // can be returned with the video.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        videoWidth = profile.videoFrameWidth;
        videoHeight = profile.videoFrameHeight;
        FileUtil.createSavePath(ContentValue.IMAGE_PATH);
        videoFile = new File(ContentValue.IMAGE_PATH, "VID_" + System.currentTimeMillis() + ".mp4");
        // The camera must be unlocked before MediaRecorder.setCamera, and the setters that follow
        // keep MediaRecorder's required order: sources, then output format, then the encoding
        // settings.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoFrameRate(profile.videoFrameRate);
        recorder.setVideoSize(videoWidth, videoHeight);
        recorder.setVideoEncodingBitRate(profile.videoBitRate);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The same 90 degree turn as for photos, so players show the clip upright.
        recorder.setOrientationHint(90);
        recorder.setOutputFile(videoFile.getPath());
        // The recorder uses the same surface the CameraPreview is showing.
        recorder.setPreviewDisplay(preview.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // The recorder is released and the camera locked back; recorder stays null, so this
            // press's release takes a photo instead.
            recorder.release();
            recorder = null;
            camera.lock();
            recordError();
            return;
        }
        // The timer starts only after start has succeeded, so a failed start never reaches the
        // length check.
        recordStartTime = System.currentTimeMillis();
        tvCapture.setText("松开结束");
    }

    @Override
    public void recordShort(long time) {
        stopRecorder();
        // A clip that was too short is removed from disk, and the screen stays open for another
        // try.
        videoFile.delete();
        showToast("录制时间过短");
    }

    @Override
    public void recordEnd(long time) {
        // A false return means stop found no valid data; the file is deleted and no result is
        // sent.
        if (!stopRecorder()) {
            videoFile.delete();
            recordError();
            return;
        }
        // totalTime is the recording length in ms, measured from recordStartTime.
        setResult(RESULT_OK, new Intent()
                .putExtra("isPhoto", false)
                .putExtra("videoPath", videoFile.getPath())
                .putExtra("totalTime", time)
                .putExtra("videoWidth", videoWidth)
                .putExtra("videoHeight", videoHeight));
        finish();
    }

    @Override
    public void recordError() {
        showToast("录像失败");
    }

    /**
     * Ends the recording and gives the camera back to the preview. False when nothing was recorded.
     */
    private boolean stopRecorder() {
        // Always releases the recorder and relocks the camera, even when stop fails, so the
        // preview keeps working.
        boolean recorded = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; that
            // case is reported as false.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        recorder.release();
        recorder = null;
        // Locking returns the camera to this process after MediaRecorder has used it.
        camera.lock();
        tvCapture.setText(HINT);
        return recorded;
    }
}

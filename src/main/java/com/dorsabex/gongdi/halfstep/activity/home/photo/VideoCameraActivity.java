package com.dorsabex.gongdi.halfstep.activity.home.photo;

/**
 * The camera screen the callers open on API 21 and above; it is the same photo and video camera.
 */
public class VideoCameraActivity extends CaptureImageVideoActivity {
}

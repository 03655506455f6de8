package com.dorsabex.gongdi.halfstep.activity.home.photo.camera2;

import android.graphics.Rect;

/**
 * Callbacks a capture control reports: picture taken, zoom rectangle, and recording start, short,
 * end or error.
 */
public interface CaptureListener2 {
    void takePictures();

    void recordZoom(Rect rect);

    void recordStart();

    void recordShort(long time);

    void recordEnd(long time);

    void recordError();
}

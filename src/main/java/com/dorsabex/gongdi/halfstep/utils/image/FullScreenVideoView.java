/*
 * Measures a video view to fill the room its parent gives, then, once setVideoSize has supplied
 * the video's size, shrinks one side so the picture keeps its proportions.
 */
package com.dorsabex.gongdi.halfstep.utils.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that takes all the room its parent gives it. Once the video's size is known
 * (setVideoSize), it keeps the video's proportions as large as fits in that room.
 */
public class FullScreenVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Until setVideoSize gets two positive values, both sides keep the room given. Comparing
        // cross products compares the two aspect ratios without float division: in 1080 by 1920
        // room, a 1920 by 1080 video gives 1920*1920 > 1080*1080, so height becomes 1080*1080/1920
        // = 607.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}

/*
 * Immutable holder of crop settings: getCropIntent copies aspectX and aspectY into the crop
 * intent's aspect extras, and outputX and outputY into its output size extras.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

/**
 * Aspect ratio and output size handed to the system crop activity.
 */
public class CropOptions {
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;

    public CropOptions(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }
}

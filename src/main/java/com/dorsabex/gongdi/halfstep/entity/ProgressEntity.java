package com.dorsabex.gongdi.halfstep.entity;

/**
 * RxBus event with the download progress in percent, or -1 when the download failed.
 */
public class ProgressEntity {
    private int progress;

    public ProgressEntity(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

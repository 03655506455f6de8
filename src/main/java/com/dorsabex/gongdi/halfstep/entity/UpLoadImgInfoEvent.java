/*
 * Describes one uploaded image by its dir, imageSrc and imageType strings plus an isRSA flag
 * string; being Serializable, it can be stored whole, and UpLoadImgInfoHistoryEntity keeps a list
 * of these.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.io.Serializable;

/**
 * 上传图片获取dir、imagesrc、类型
 */

public class UpLoadImgInfoEvent implements Serializable{
    private String dir;
    private String imageSrc;
    private String imageType;
    /**
     * isRSA starts as "0" under either constructor and changes only through setIsRSA.
     */
    private String isRSA = "0";

    /**
     * Leaves dir, imageSrc and imageType null until their setters run.
     */
    public UpLoadImgInfoEvent() {
    }

    public UpLoadImgInfoEvent(String dir, String imageSrc, String imageType) {
        this.dir = dir;
        this.imageSrc = imageSrc;
        this.imageType = imageType;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getIsRSA() {
        return isRSA;
    }

    public void setIsRSA(String isRSA) {
        this.isRSA = isRSA;
    }
}

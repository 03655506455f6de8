/*
 * Holds the one image directory path, built once at class load from FileUtils.getBasePath() plus
 * an "image" folder and ending in a separator.
 */
package com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util;

import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;

import java.io.File;

/**
 * Where the camera screens and the photo compression save pictures: public storage, so MediaStore
 * can index them.
 */
public class ContentValue {
    public static final String IMAGE_PATH = FileUtils.getBasePath().getPath() + File.separator + "image" + File.separator;
}

/*
 * Shrinks a bitmap's JPEG encoding toward an upload size limit and gives back the decoded result.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class CameraAndPhoto {

    /**
     * Lowers the JPEG quality in steps of 10 until the image fits in PhotoHelper.UPLOAD_FILE_SIZE
     * bytes (or the quality reaches 10), and returns the bitmap decoded from that JPEG.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > PhotoHelper.UPLOAD_FILE_SIZE && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        // Only the encoded bytes are limited; the returned bitmap has the same width and height as
        // the input, and at most ten encodes are tried (quality 100, 90, ..., 10).
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}

/*
 * Helpers for taking, picking, cropping and preparing photos. Capture and crop intents work on
 * FileProvider Uris made here (getTempUri, convertFileUriToFileProviderUri) and carry read and
 * write grants so the camera or crop app can use them. parseOwnUri maps such Uris back to files,
 * and the path lookups defer to FileUtils. getRotatedBitmap then reads the chosen file, turns it
 * upright and limits its pixel size and JPEG size.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotoUtils {

    /**
     * Root names of this app's FileProvider paths (res/xml/file_paths.xml): external-path "." and
     * external-files-path ".".
     */
    private static final String ROOT_EXTERNAL_FILES = "external_files";

    static String getFileProviderAuthority(Context context) {
        // Shared with FileUtils, which compares Uri authorities against it; FileProvider calls
        // with it need a provider declared under the same authority.
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Turns a file Uri into this app's FileProvider Uri for the same file; other Uris are returned
     * as they are.
     */
    public static Uri convertFileUriToFileProviderUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // FileProvider throws IllegalArgumentException when the file lies outside its
            // configured roots.
            return FileProvider.getUriForFile(context, getFileProviderAuthority(context), new File(uri.getPath()));
        }
        return uri;
    }

    /**
     * A FileProvider Uri for a new temporary image file under the app's folder, for the camera to
     * write into before cropping.
     */
    public static Uri getTempUri(Activity activity) {
        // The millisecond time keeps names apart between calls.
        File file = new File(FileUtils.getBasePath(), "temp_" + System.currentTimeMillis() + ".jpg");
        File dir = file.getParentFile();
        // The folder is created here because the camera writes into the file; FileProvider itself
        // does not need the file to exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file);
    }

    /**
     * The file path of this app's FileProvider Uri; for any other Uri, its path.
     */
    public static String parseOwnUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (TextUtils.equals(uri.getAuthority(), getFileProviderAuthority(context))) {
            List<String> segments = uri.getPathSegments();
            // The first path segment names the root, and the rest is the relative path:
            // .../external_files/Pictures/a.jpg maps to the app's external files folder plus
            // Pictures/a.jpg. Any other root maps to external storage.
            File root = ROOT_EXTERNAL_FILES.equals(segments.get(0))
                    ? context.getExternalFilesDir(null)
                    : Environment.getExternalStorageDirectory();
            String relative = TextUtils.join(File.separator, segments.subList(1, segments.size()));
            return new File(root, relative).getAbsolutePath();
        }
        return uri.getPath();
    }

    public static File getFileWithUri(Context context, Uri uri) {
        return FileUtils.getFileWithUri(context, uri);
    }

    /**
     * The file path of a Uri returned by the document picker, or null.
     */
    public static String getFilePathWithDocumentsUri(Activity activity, Uri uri) {
        return FileUtils.getPhotoPathFromContentUri(activity, uri);
    }

    /**
     * Camera intent that writes the photo to outputUri.
     */
    public static Intent getCaptureIntent(Uri outputUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The grants let the camera app write through the content Uri given as outputUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Gallery picker for images.
     */
    public static Intent getPickIntentWithGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Document picker for images.
     */
    public static Intent getPickIntentWithDocuments() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Crop options for an output of width by height, at the same aspect ratio.
     */
    public static CropOptions getCropOptions(int width, int height) {
        // Using the size as the ratio fixes the crop shape: getCropOptions(300, 200) asks for a
        // 3:2 crop saved at 300 by 200.
        return new CropOptions(width, height, width, height);
    }

    /**
     * System crop intent: crops uri and writes a JPEG to outPutUri.
     */
    public static Intent getCropIntent(Uri uri, Uri outPutUri, CropOptions options) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", options.getAspectX());
        intent.putExtra("aspectY", options.getAspectY());
        intent.putExtra("outputX", options.getOutputX());
        intent.putExtra("outputY", options.getOutputY());
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // The crop result is written to outPutUri rather than returned in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * Decodes the image upright (by its EXIF orientation), scaled down to fit within maxWidth by
     * maxHeight, and with the JPEG quality lowered in steps of 10 until it fits in maxSize bytes
     * (or the quality reaches 10). Returns the bitmap decoded from that JPEG.
     */
    public static Bitmap getRotatedBitmap(String path, int maxSize, int maxWidth, int maxHeight) {
        // Read first, because 90 and 270 swap width and height for every size check below.
        int degree = readPictureDegree(path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        if (degree == 90 || degree == 270) {
            srcWidth = options.outHeight;
            srcHeight = options.outWidth;
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again still leaves both sides at least the limit,
        // so the decode stays large enough for the exact scale below: 4000 by 3000 with 1000 by
        // 1000 limits stops at 2 (4000/4 = 1000, but 3000/4 = 750).
        while (srcWidth / (sampleSize * 2) >= maxWidth && srcHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        Matrix matrix = new Matrix();
        int width = degree == 90 || degree == 270 ? bitmap.getHeight() : bitmap.getWidth();
        int height = degree == 90 || degree == 270 ? bitmap.getWidth() : bitmap.getHeight();
        // Never scales up; continuing the example, a 2000 by 1500 decode gives min(1, 0.5, 0.67) =
        // 0.5, so the result is 1000 by 750.
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        // Scaling and rotation are combined into one matrix so that createBitmap makes a single
        // new bitmap.
        matrix.postScale(scale, scale);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        // Skipped when nothing changes, keeping the decoded bitmap.
        if (scale < 1f || degree != 0) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same bitmap, which must not be recycled since it is
            // still in use.
            if (transformed != bitmap) {
                bitmap.recycle();
            }
            bitmap = transformed;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > maxSize && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The source bitmap is freed, since the result is decoded anew from the JPEG bytes.
        bitmap.recycle();
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Missing tags, mirrored orientations and read errors all give 0, so such images are
            // used as stored.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Saves the bitmap as a JPEG at quality 100. Returns the file, or null when writing fails.
     */
    public static File saveBitmapFile(String path, Bitmap bitmap) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Only an IOException, such as one from a missing parent folder, gives null; the file
            // is returned whatever compress reports.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // Closed in finally whether writing worked or not; a close failure is only
                    // logged.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

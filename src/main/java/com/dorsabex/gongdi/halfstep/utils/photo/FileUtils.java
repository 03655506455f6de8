/*
 * Path helpers for the app's photo handling. The folder getters build File objects under the app's
 * external storage folder without creating anything, while writeFile creates folders when it
 * saves. getUriForFile and getPhotoPathFromContentUri convert between files and Uris. The latter
 * tries, in order, file Uris, this app's FileProvider, document Uris and finally a media-store
 * query through getDataColumn.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String BASE_DIR = "halfstep";
    private static final String PICTURE_DIR = "MyPictures";
    private static final String SIGN_DIR = "MySigns";

    /**
     * The app's folder on external storage. It may not exist yet.
     */
    public static File getBasePath() {
        return new File(Environment.getExternalStorageDirectory(), BASE_DIR);
    }

    /**
     * Folder for photos from the in-app camera. It may not exist yet.
     */
    public static File getMyPictureFolder() {
        return new File(getBasePath(), PICTURE_DIR);
    }

    /**
     * Folder for saved signatures. It may not exist yet.
     */
    public static File getMySignsFolder() {
        return new File(getBasePath(), SIGN_DIR);
    }

    /**
     * The app's private pictures folder on external storage, ending with a separator so a file
     * name can be appended.
     */
    public static String getExternalFilesDirForPic(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Copies the stream into the file, creating its folder if needed. Both streams are closed.
     */
    public static void writeFile(InputStream in, File file) throws IOException {
        File dir = file.getParentFile();
        // mkdirs creates every missing parent; its result is not checked, so a folder that cannot
        // be made surfaces as the FileNotFoundException from the stream below.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // The output is closed first, and the input is closed even when copying throws.
            out.close();
            in.close();
        }
    }

    /**
     * A Uri for the file: this app's FileProvider Uri from Android 6.0 on, a file Uri before.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The authority is the package name plus .fileprovider, the same one
            // getPhotoPathFromContentUri checks to recognize its own Uris.
            return FileProvider.getUriForFile(context, PhotoUtils.getFileProviderAuthority(context), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The local file behind the Uri, or null when it has no file path.
     */
    public static File getFileWithUri(Context context, Uri uri) {
        String path = getPhotoPathFromContentUri(context, uri);
        if (path == null) {
            return null;
        }
        return new File(path);
    }

    /**
     * The file path behind a file Uri, this app's FileProvider Uri, a document Uri from the external
     * storage, downloads or media providers, or a media-store content Uri. Null when none is found.
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a bare path, so its path is returned as it is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // This app's own FileProvider Uris are mapped back through its path roots, before the
        // document checks.
        if (TextUtils.equals(uri.getAuthority(), PhotoUtils.getFileProviderAuthority(context))) {
            return PhotoUtils.parseOwnUri(context, uri);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:rest, for example primary:DCIM/a.jpg or image:42.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is resolved: primary:DCIM/a.jpg becomes the external
                // storage folder plus /DCIM/a.jpg; other volumes fall through to null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A raw: id already holds the path. Otherwise the id must be a number, which is
                // looked up as a row of the public downloads provider; anything else gives null.
                if (docId.startsWith("raw:")) {
                    return docId.substring("raw:".length());
                }
                Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = null;
                // The type picks the media table, and the part after the colon is matched against
                // _id: image:42 queries the images table for row 42. Other types give null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
            return null;
        }
        // Any other content Uri is queried directly for its data column.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Returns the data column of the first matching row, or null when the query gives no
        // cursor or no rows; getColumnIndexOrThrow throws if the provider has no such column.
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}

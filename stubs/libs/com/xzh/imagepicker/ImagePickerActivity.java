// Stand-in for the xzh image picker's picker screen: an invisible activity that runs ACTION_GET_CONTENT and returns the picks as MediaFile paths.
package com.xzh.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent in = getIntent();
        boolean showImage = in.getBooleanExtra(ImagePicker.EXTRA_SHOW_IMAGE, true);
        boolean showVideo = in.getBooleanExtra(ImagePicker.EXTRA_SHOW_VIDEO, true);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (showImage && showVideo) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(showVideo ? "video/*" : "image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1) > 1);
        startActivityForResult(Intent.createChooser(pick, in.getStringExtra(ImagePicker.EXTRA_TITLE)), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int maxCount = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1);
        ArrayList<MediaFile> items = new ArrayList<>();
        for (int i = 0; i < uris.size() && items.size() < maxCount; i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) {
                items.add(new MediaFile(path));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_SELECT_ITEMS, items));
        finish();
    }

    /**
     * A readable file path for uri: its own path for a file uri, the media store path when that file
     * can be read, otherwise a copy in the cache folder named with the type's extension.
     */
    private String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                String path = cursor.getString(0);
                if (new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // The provider has no file path column; the content is copied below.
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + (extension == null ? "" : "." + extension));
        try (InputStream input = getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(out)) {
            if (input == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}

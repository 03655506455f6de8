/*
 * Helpers shared by the photo tests. They grant the camera and storage permissions, build a JPEG
 * of known colours, compare colours within a JPEG tolerance, and install a media store provider
 * backed by an in-memory SQLite table. legacyMediaStore must run before the activity under test
 * touches MediaStore.
 */
package com.dorsabex.gongdi.halfstep.photo;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;

/**
 * Permissions, pictures and the legacy MediaStore for the photo tests.
 */
final class PhotoKit {

    private PhotoKit() {
    }

    static void grantCameraAndStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A JPEG of a width x height picture in one colour with a darker square in its middle. */
    static byte[] jpeg(int width, int height, int color) {
        // ARGB_8888 keeps full 8-bit channels before the JPEG step.
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The square covers the middle half on each axis. For 320x240 that is x from 80 to 239 and
        // y from 60 to 179.
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                picture.setPixel(x, y, 0xFF202020);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 keeps the colours close enough for assertNear's tolerance.
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The colour is the expected one, give or take what a JPEG changes. */
    static void assertNear(int expected, int actual) {
        // The tolerance is the sum of the absolute red, green and blue differences, with alpha
        // ignored. For example, expected (30, 90, 200) against actual (33, 86, 205) gives 3 + 4 +
        // 5 = 12, which passes; a sum of 40 or more fails.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        if (off >= 40) {
            throw new AssertionError(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected));
        }
    }

    /**
     * MediaStore as a phone keeps it for this app: it targets SDK 28, so its storage is the legacy
     * kind, where a row keeps the file path it is given in _data. Robolectric's own MediaStore acts
     * for apps under scoped storage, which choose no paths.
     */
    static void legacyMediaStore() {
        // Registered under MediaStore.AUTHORITY, so the app's media store calls in this test reach
        // LegacyMediaStore.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    public static final class LegacyMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
            // starts with an empty table.
            db = SQLiteDatabase.create(null);
            // The _data column holds the file path the caller gives, which is the legacy behaviour
            // the class comment describes.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteQueryBuilder files = new SQLiteQueryBuilder();
            files.setTables("files");
            // A URI ending in a numeric id selects that one row. Any other URI queries the whole
            // table, narrowed only by the caller's selection.
            if (uri.getLastPathSegment().matches("\\d+")) {
                files.appendWhere("_id=" + ContentUris.parseId(uri));
            }
            return files.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported, and delete and update change nothing and return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

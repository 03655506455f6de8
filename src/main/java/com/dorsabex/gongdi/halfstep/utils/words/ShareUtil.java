/*
 * Sends one file to another app through the system chooser. Settings are gathered in the Builder,
 * copied into the final fields by build(), and used only when shareBySystem is called. The
 * Activity is needed to start the chooser.
 */
package com.dorsabex.gongdi.halfstep.utils.words;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a file through the system share sheet.
 */
public class ShareUtil {

    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;

    private ShareUtil(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
        this.title = builder.title;
    }

    /**
     * Opens the system chooser to send the file, titled with the builder's title.
     */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // Lets the receiving app read a content URI without holding a permission of its own for
        // it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapping the intent in a chooser shows the app picker each time, titled with the
        // builder's title.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The default MIME type matches any file; set a narrower one to limit the apps offered.
         */
        private String contentType = "*/*";
        /**
         * Stays null unless set; build() does not check it.
         */
        private Uri shareFileUri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareUtil build() {
            return new ShareUtil(this);
        }
    }
}

// Stand-in for the xzh image picker's ImageLoader: how the app loads a picked file into an image view.
package com.xzh.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);
}

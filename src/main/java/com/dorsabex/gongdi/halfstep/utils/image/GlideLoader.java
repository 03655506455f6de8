/*
 * Fulfils the image picker's ImageLoader contract by loading each path with Glide into the given
 * view, tied to that view's context and center-cropped to its bounds.
 */
package com.dorsabex.gongdi.halfstep.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xzh.imagepicker.utils.ImageLoader;

/**
 * Loads the picker's images (and video first frames) with Glide, center-cropped.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}

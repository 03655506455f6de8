/*
 * A ready-made Glide RequestOptions subclass. Constructing one applies DiskCacheStrategy.ALL to
 * itself, so every instance already carries that cache setting.
 */
package com.dorsabex.gongdi.halfstep.utils.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that keep both the source and the transformed image in the disk cache.
 */
public class RequestOptionsStrategy extends RequestOptions {

    public RequestOptionsStrategy() {
        diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}

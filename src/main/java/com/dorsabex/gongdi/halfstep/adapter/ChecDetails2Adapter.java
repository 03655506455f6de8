/*
 * Shows one thumbnail per file path, prefixing each path with the file base path from the login
 * record stored in preferences under "LOGIN". Paths ending in ".mp4" load a video's first frame
 * and show a play icon. Any other path loads as an image with rounded corners and hides the icon.
 * Taps on the thumbnail reach the adapter's child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.glide.RequestOptionsStrategy;
import com.dorsabex.gongdi.halfstep.utils.image.GlideRoundTransform;

import java.util.List;

public class ChecDetails2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private LoginEntity loginEntity;
    private Context context;

    public ChecDetails2Adapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_shopdetails, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        // The login record is reread on every bind, so a changed base path applies to any row
        // bound after the change.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        helper.addOnClickListener(R.id.ivImage);

        if (!TextUtils.isEmpty(item)) {
            // The test compares the last four characters exactly, so "clip.mp4" takes the video
            // branch and "clip.MP4" falls through to the image branch.
            if (item.substring(item.length() - 4, item.length()).equals(".mp4")) {
                ivPlay.setVisibility(View.VISIBLE);
                // frame(0) asks Glide for the frame at time zero. Both branches decode at 120 by
                // 100 and share the same placeholder and error image.
                Glide.with(mContext.getApplicationContext())
                        .setDefaultRequestOptions(new RequestOptions()
                                .frame(0)
                                .centerCrop()
                                .error(R.mipmap.icon_no_image)
                                .placeholder(R.mipmap.icon_no_image)
                                .override(120, 100)
                        )
                        .load(loginEntity.getFile_path() + item)
                        .into(ivImage);
            } else {
                ivPlay.setVisibility(View.GONE);
                Glide.with(mContext.getApplicationContext())
                        .setDefaultRequestOptions(
                                new RequestOptions()
                                        .centerCrop()
                                        .error(R.mipmap.icon_no_image)
                                        .placeholder(R.mipmap.icon_no_image)
                                        .override(120, 100)
                        )
                        .load(loginEntity.getFile_path() + item)//路径
                        .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(mContext, 5)))
                        .into(ivImage);
            }
        }
    }
}

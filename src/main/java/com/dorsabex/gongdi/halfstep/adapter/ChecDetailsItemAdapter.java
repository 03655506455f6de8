/*
 * Shows a thumbnail for each file path string by prefixing it with the file base path from the
 * login record saved under "LOGIN" in preferences. A path ending in ".mp4" loads the video's frame
 * at time zero and shows the play overlay. Other paths load as images with rounded corners and
 * hide the overlay. The image view's taps are forwarded to the child-click listener.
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

public class ChecDetailsItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private LoginEntity loginEntity;
    private Context context;

    public ChecDetailsItemAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.adapter_shopdetails_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        // Fetched again for each bound row, so the base path always reflects what preferences hold
        // at bind time.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        helper.addOnClickListener(R.id.ivImage);

        if (!TextUtils.isEmpty(item)) {
            // Compares the final four characters case-sensitively. "a/b.mp4" counts as video,
            // while "a/b.Mp4" is treated as an image.
            if (item.substring(item.length() - 4, item.length()).equals(".mp4")) {
                ivPlay.setVisibility(View.VISIBLE);
                // Decoding at 120 by 100 with centre crop keeps thumbnails small, and the shared
                // icon_no_image covers both loading and failure.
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

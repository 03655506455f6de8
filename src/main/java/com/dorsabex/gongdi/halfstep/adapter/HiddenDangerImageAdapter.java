/*
 * Shows a grid or list of media paths as thumbnails, starting with a Broccoli shimmer placeholder
 * over the image and play icon. After one second a posted task clears the placeholder and loads
 * the file with Glide. Paths ending in ".mp4" show their first frame with the play icon. Any other
 * non-empty path loads as a round-cornered image. Two maps keyed by item view keep one placeholder
 * manager and at most one pending task per recycled view, so rebinding a view cancels the load it
 * had queued before.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class HiddenDangerImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //添加一个占位图管理集合
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * Holds the load task last posted on each item view, so a rebind can remove it before it runs.
     */
    private Map<View, Runnable> mTaskManager = new HashMap<>();
    /**
     * Refreshed from preferences on every bind; its file path is the prefix joined to each
     * relative item path.
     */
    private LoginEntity loginEntity;

    public HiddenDangerImageAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_hidden_danger_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Broccoli broccoli = mViewPlaceholderManager.get(helper.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(helper.itemView, broccoli);
        }
        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        // Read under the key "LOGIN" on each bind, so a stored login that changes while the list
        // is shown takes effect on the next bind.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Clicks on the image reach the adapter's child-click listener rather than the item-click
        // listener.
        helper.addOnClickListener(R.id.ivImage);
        // Cleared before adding, so repeated binds of a recycled view do not stack placeholders on
        // the same views.
        broccoli.removeAllPlaceholders();
        broccoli.addPlaceholder(new PlaceholderParameter.Builder()
                .setView(ivImage)
                .setDrawable(new BroccoliGradientDrawable(Color.parseColor("#EBEEF4"), Color.parseColor("#F5F7FB"), 10.0F, 1000, new LinearInterpolator()))
                .build());
        broccoli.addPlaceholder(new PlaceholderParameter.Builder()
                .setView(ivPlay)
                .setDrawable(new BroccoliGradientDrawable(Color.parseColor("#EBEEF4"), Color.parseColor("#F5F7FB"), 10.0F, 1000, new LinearInterpolator()))
                .build());
        // The shimmer runs until the delayed task clears it; its 1000 ms period matches the post
        // delay below.
        broccoli.show();
        Runnable task = mTaskManager.get(helper.itemView);
        // Without removing the old task, a recycled view could first load the image of the item it
        // showed before.
        if (task != null) {
            helper.itemView.removeCallbacks(task);
        }
        // The anonymous Runnable may only capture effectively final locals, and broccoli is
        // reassigned above, so a final copy is taken.
        Broccoli finalBroccoli = broccoli;
        task = new Runnable() {
            @Override
            public void run() {
                finalBroccoli.removeAllPlaceholders();
                // An empty path skips loading, so the view keeps its placeholder-cleared state and
                // ivPlay keeps its previous visibility.
                if (item != null && !TextUtils.isEmpty(item)) {
                    // The last four characters are compared case-sensitively, so "a.mp4" takes the
                    // video branch while "a.MP4" loads as an image.
                    if (item.substring(item.length() - 4, item.length()).equals(".mp4")) {
                        ivPlay.setVisibility(View.VISIBLE);
                        //设置要显示视频的哪一帧，时间单位是微秒
                        RequestOptions videoOption = new RequestOptions()
                                .frame(0L)//设置要显示视频的哪一帧，时间单位是微秒
                                .centerCrop()
                                .error(R.mipmap.icon_no_image)//读取失败显示的图片
                                .placeholder(R.mipmap.icon_no_image)//占位图像
                                .override(120, 100);
                        // The application context ties the Glide request to the app's lifecycle
                        // instead of an activity; frame(0L) takes the first frame, and the result
                        // is cropped to 120 by 100.
                        Glide.with(mContext.getApplicationContext())
                                .setDefaultRequestOptions(videoOption)
                                .load(loginEntity.getFile_path() + item)
                                .into(ivImage);
                    } else {
                        // Hidden explicitly because a recycled view may have shown a video before.
                        ivPlay.setVisibility(View.GONE);
                        // 圆角
                        Glide.with(mContext.getApplicationContext())
                                .setDefaultRequestOptions(
                                        new RequestOptions()
                                                .centerCrop()
                                                .error(R.mipmap.icon_no_image)//读取失败显示的图片
                                                .placeholder(R.mipmap.icon_no_image)//占位图像
                                                .override(120, 100))
                                .load(loginEntity.getFile_path() + item)
                                .apply(new RequestOptionsStrategy()
                                        .transform(new GlideRoundTransform(mContext, 5))
                                )
                                .into(ivImage);
                    }
                }
            }
        };
        // Stored before posting, so the next bind of this view can find and cancel it.
        mTaskManager.put(helper.itemView, task);
        //与占位图动画时长一致
        helper.itemView.postDelayed(task, 1000L);
    }
}

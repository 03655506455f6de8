/*
 * Shows FileBean attachments as thumbnails, each with a delete button and, for .mp4 files, a play
 * marker. Items with isAdd false are remote files, loaded from the login's file_path followed by
 * the item url. Items with isAdd true and a non-null url are local picks, loaded from the url
 * itself while their path decides whether they count as video. An isAdd item with a null url is
 * the add tile, which shows icon_add_image and no delete button. Delete taps reach the host
 * through the child-click callback.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.glide.RequestOptionsStrategy;
import com.dorsabex.gongdi.halfstep.utils.image.GlideRoundTransform;

import java.util.List;

public class AddEventPhotoAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Refreshed from preferences on each bind for the remote branch's url prefix.
     */
    private LoginEntity loginEntity;

    public AddEventPhotoAdapter( @Nullable List<FileBean> data) {
        super(R.layout.item_add_event_photo_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        ImageView ivDelete = helper.getView(R.id.ivDelete);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        helper.addOnClickListener(R.id.ivDelete);
        // Needed only by the remote branch, which prefixes the url with getFile_path(); a saved
        // login must exist before such items bind.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        //这边分两种情况，Add和非Add
        //第一种非Add
        Log.i("JLJIOJIOJFE", "JFLKEJKF:" +item.getUrl() + "   " + item.getPath());

        // Every branch sets ivDelete and ivPlay visibility explicitly because a recycled holder
        // keeps the values from whatever row it showed before.
        if (!item.isAdd()){
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivDelete.setVisibility(View.VISIBLE);
            //判断是否是视频
            String url = item.getUrl();
            // The last four characters decide video versus image, so the url must be non-null and
            // at least four characters long; "clip.mp4" yields ".mp4", while "a.jpg" yields ".jpg"
            // and goes to the image branch.
            String video = url.substring(url.length() - 4, url.length());
            if (video.equals(".mp4")){
                ivPlay.setVisibility(View.VISIBLE);
                // For video, frame(0) makes Glide decode the frame at time zero as the thumbnail;
                // override(120,100) fixes the decoded size, and icon_no_image covers both loading
                // and failure.
                Glide.with(mContext.getApplicationContext())
                        .setDefaultRequestOptions(new RequestOptions()
                                .frame(0)
                                .centerCrop()
                                .error(R.mipmap.icon_no_image)
                                .placeholder(R.mipmap.icon_no_image)
                                .override(120,100))
                        .load(loginEntity.getFile_path() + item.getUrl())
                        .into(ivPhoto);
            }else{
                ivPlay.setVisibility(View.GONE);
                // Still images use the same defaults without frame(0), and GlideRoundTransform
                // with argument 5 is applied on top of them.
                Glide.with(mContext.getApplicationContext())
                        .setDefaultRequestOptions(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.icon_no_image)
                                .placeholder(R.mipmap.icon_no_image)
                                .override(120,100))
                        .load(loginEntity.getFile_path() + item.getUrl())
                        .apply(new RequestOptionsStrategy()
                                .transform(new GlideRoundTransform(mContext, 5)))
                        .into(ivPhoto);
            }

        }else{
            // Local pick: the url is what loads, but the .mp4 test reads getPath, so path must
            // also be set and be at least four characters long.
            if (item.getUrl() != null){
                ivDelete.setVisibility(View.VISIBLE);
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivPhoto.setBackgroundColor(Color.parseColor("#ffffff"));
                String url = item.getPath();
                String video = url.substring(url.length() - 4, url.length());
                if (video.equals(".mp4")){
                    ivPlay.setVisibility(View.VISIBLE);
                    Glide.with(mContext.getApplicationContext())
                            .setDefaultRequestOptions(new RequestOptions()
                                    .frame(0)
                                    .centerCrop()
                                    .error(R.mipmap.icon_no_image)
                                    .placeholder(R.mipmap.icon_no_image)
                                    .override(120,100))
                            .load(item.getUrl())
                            .into(ivPhoto);
                }else{
                    ivPlay.setVisibility(View.GONE);
                    Glide.with(mContext.getApplicationContext())
                            .setDefaultRequestOptions(new RequestOptions()
                                    .centerCrop()
                                    .error(R.mipmap.icon_no_image)
                                    .placeholder(R.mipmap.icon_no_image)
                                    .override(120,100))
                            .load(item.getUrl())
                            .apply(new RequestOptionsStrategy()
                                    .transform(new GlideRoundTransform(mContext, 5)))
                            .into(ivPhoto);
                }
            }else{
                // Add tile: delete and play stay hidden, and CENTER_INSIDE keeps the add icon
                // whole instead of cropping it like the thumbnails.
                ivDelete.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivPhoto.setBackgroundColor(Color.parseColor("#ffffff"));
                Glide.with(mContext)
                        .load(R.mipmap.icon_add_image)
                        .into(ivPhoto);
            }

        }
    }
}

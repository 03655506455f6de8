/*
 * Renders FileBean attachments exactly like the add-event photo grid: remote items load from the
 * login's file_path plus url, local picks load from their url, and an isAdd item with a null url
 * shows the add icon. The difference is the isState flag, set through isCheck, which decides
 * whether delete buttons appear on remote and picked items. The add tile never shows one. Videos
 * are recognised by an .mp4 ending and get a play marker and a first-frame thumbnail.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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

public class AddEventPhotoEditAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {


    private LoginEntity loginEntity;

    /**
     * When true, remote and picked items show their delete button; when false, it is GONE. The add
     * tile ignores it.
     */
    private boolean isState;

    public AddEventPhotoEditAdapter(@Nullable List<FileBean> data) {
        super(R.layout.item_add_event_photo_layout, data);

    }

    /**
     * Only stores the flag; rows already on screen keep their old delete visibility until the
     * caller rebinds them, for example through notifyDataSetChanged.
     */
    public void isCheck(boolean isState){
        this.isState = isState;
    }


    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        ImageView ivDelete = helper.getView(R.id.ivDelete);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        // Registered on every bind; while the button is GONE it receives no taps, so deleting is
        // possible only in the isState mode.
        helper.addOnClickListener(R.id.ivDelete);
        // Required by the remote branch, which builds its load url from getFile_path(); a saved
        // login must exist.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        //这边分两种情况，Add和非Add
        //第一种非Add
        Log.i("JLJIOJIOJFE", "JFLKEJKF:" +item.getUrl() + "   " + item.getPath());

        if (!item.isAdd()){
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Visibility is set in both cases because a recycled holder keeps the previous row's
            // state.
            if (isState){
                ivDelete.setVisibility(View.VISIBLE);
            }else{
                ivDelete.setVisibility(View.GONE);
            }
            //判断是否是视频
            String url = item.getUrl();
            // The suffix check needs a non-null url of at least four characters; "v.mp4" yields
            // ".mp4" and takes the video branch.
            String video = url.substring(url.length() - 4, url.length());
            if (video.equals(".mp4")){
                ivPlay.setVisibility(View.VISIBLE);
                // frame(0) makes Glide decode the first frame of the video as the thumbnail, at
                // the fixed 120 by 100 size.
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
                // Images get the rounding transform with argument 5 in addition to the shared
                // defaults.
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
            // Local pick: the load source is getUrl, while the .mp4 test reads getPath, so both
            // must be set and the path must be at least four characters long.
            if (item.getUrl() != null){
                if (isState){
                    ivDelete.setVisibility(View.VISIBLE);
                }else{
                    ivDelete.setVisibility(View.GONE);
                }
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
                // Add tile: delete and play are hidden in both modes, and CENTER_INSIDE keeps the
                // add icon uncropped.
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

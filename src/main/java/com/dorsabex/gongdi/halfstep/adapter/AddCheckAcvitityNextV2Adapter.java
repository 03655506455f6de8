/*
 * Binds each HdpoolProjectIdEntity to a row that shows its check position, its check user name and
 * an image that Glide loads from the item's url. Taps on the image go through the base adapter's
 * child-click mechanism, so the hosting screen handles them with the row position.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;

public class AddCheckAcvitityNextV2Adapter extends BaseQuickAdapter<HdpoolProjectIdEntity, BaseViewHolder> {

    /**
     * Reloaded from preferences under the key "LOGIN" on every bind; convert only reads it for the
     * log line.
     */
    private LoginEntity loginEntity;

    /**
     * Activity handed in at construction, kept alongside the list data.
     */
    private Activity activity;

    public AddCheckAcvitityNextV2Adapter(Activity activity, @Nullable List<HdpoolProjectIdEntity> data) {
        super(R.layout.adanter_addcheckacvitity, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, HdpoolProjectIdEntity item) {
        // Read on every bind, and the log line below dereferences it, so a login object must
        // already be saved before this list binds any row.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        ImageView ivSign = helper.getView(R.id.ivSign);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        // Position goes into tvName and user name into tvMobile, the reverse of what the view ids
        // suggest; any change must follow the layout, not the ids.
        tvName.setText(item.getCheck_position());
        tvMobile.setText(item.getCheck_user_name());

        Log.i("FHJOEJIPATH", "path:" + loginEntity.getFile_path());

        // A null or empty URL issues no load, so ivSign is emptied instead.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(mContext)
                    .load(item.getUrl())
                    .into(ivSign);
        } else {
            Glide.with(mContext).clear(ivSign);
        }
        // Registers ivSign for child clicks, so the host's OnItemChildClickListener receives taps
        // on the image together with this row's position.
        helper.addOnClickListener(R.id.ivSign);
    }

}

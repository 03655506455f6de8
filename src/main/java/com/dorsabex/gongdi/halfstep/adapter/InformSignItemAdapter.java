/*
 * Renders InformEntity signers in the same way InformSignAdapter renders notice signers: the name
 * in parentheses, the mobile number, a type-based role label and the signature image. The login
 * used for the image path prefix is read from preferences once, when the adapter is built. The
 * emptySigns list and the print flag are only stored and returned for callers.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.InformEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;

public class InformSignItemAdapter extends BaseQuickAdapter<InformEntity, BaseViewHolder> {


    /**
     * Unlike InformSignAdapter, it is not set in the constructor and stays null until
     * setEmptySigns is called.
     */
    List<View> emptySigns;
    public List<View> getEmptySigns() {
        return emptySigns;
    }

    public void setEmptySigns(List<View> emptySigns) {
        this.emptySigns = emptySigns;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    boolean print;

    LoginEntity loginEntity;

    public InformSignItemAdapter(@Nullable List<InformEntity> data) {
        super(R.layout.item_inform_sign_item_layout, data);
        // Read once under the key "LOGIN", so a login stored later is not seen by an adapter that
        // already exists.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNameUnit = helper.getView(R.id.tvNameUnit);

        ImageView ivSign = helper.getView(R.id.ivSign);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        tvName.setText("("+ item.getName()+")");
        tvPhone.setText(item.getMobile());
        // Types 1, 2 and 3 map to 签发人, 接收人 and 复查人. Any other type leaves the label as it was,
        // which on a recycled view is the previous row's text.
        if (item.getType()==1){
            tvNameUnit.setText("签发人：");
        }else if (item.getType()==2){
            tvNameUnit.setText("接收人：");
        }else if (item.getType()==3){
            tvNameUnit.setText("复查人：");
        }

        // The image URL is the stored file path plus item.getPath(); the request follows
        // mContext's lifecycle.
        Glide.with(mContext).load(loginEntity.getFile_path()+item.getPath()).into(ivSign);


    }


}

/*
 * Renders one signature row per notice signer: the name in parentheses, the mobile number, a role
 * label chosen by type, and the signature image. The image is loaded by Glide from the file path
 * of the login passed to the constructor plus the signer's path. The emptySigns list and the print
 * flag are held for callers through getters and setters; convert reads neither.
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
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

import java.util.ArrayList;
import java.util.List;

public class InformSignAdapter extends BaseQuickAdapter<NoticeNewEntity.sign, BaseViewHolder> {

    private List<InformEntity> informEntityList =new ArrayList<>();
    LoginEntity loginEntity;
   /**
    * Starts as an empty list in the constructor; setEmptySigns replaces the list itself rather
    * than copying its contents.
    */
   List<View> emptySigns;
    boolean  print;
    /**
     * Uses the login given by the caller, so every row uses the same file-path prefix for the life
     * of the adapter.
     */
    public InformSignAdapter(@Nullable List<NoticeNewEntity.sign> data,LoginEntity loginEntity) {
        super(R.layout.item_inform_sign_layout, data);
        this.loginEntity = loginEntity;
        emptySigns = new ArrayList<>();
    }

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

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.sign item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNameUnit = helper.getView(R.id.tvNameUnit);

        ImageView ivSign = helper.getView(R.id.ivSign);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        // A signer named "A" is shown as "(A)".
        tvName.setText("("+ item.getName()+")");
        tvPhone.setText(item.getMobile());
        // Type 1 shows 签发人, 2 shows 接收人 and 3 shows 复查人. Other types match no branch, so the label
        // keeps whatever text the view already had.
        if (item.getType()==1){
            tvNameUnit.setText("签发人：");
        }else if (item.getType()==2){
            tvNameUnit.setText("接收人：");
        }else if (item.getType()==3){
            tvNameUnit.setText("复查人：");
        }

        // Glide.with(mContext) ties the request to that context's lifecycle; the URL is the login
        // file path followed by the signer's relative path.
        Glide.with(mContext).load(loginEntity.getFile_path()+item.getPath()).into(ivSign);
    }
}

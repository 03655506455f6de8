/*
 * Binds hidden-danger list items to rows that show the serial number, checking user, creation date
 * and address. The creation time is cut down to its date part before display.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;

import java.util.List;

public class MergedNorMalHdAdapter extends BaseQuickAdapter<hiddendangersEntity.lists,BaseViewHolder>{

    private Context context;

    public MergedNorMalHdAdapter(Context contextn,@Nullable List<hiddendangersEntity.lists> data) {
        // The superclass starts with no list, so rows appear only once items are added to the
        // adapter through its data methods.
        super(R.layout.adapter_mergednormalhad,null);
        this.context = contextn;
    }

    @Override
    protected void convert(BaseViewHolder helper, hiddendangersEntity.lists item) {

        TextView tvCheckUser = helper.getView(R.id.tvCheckUser);// 检查用户
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);// 创建时间
        TextView tvAddress = helper.getView(R.id.tvAddress);// 地址
        TextView tvHiddenDanger = helper.getView(R.id.tvHiddenDanger);//隐患编号

        tvHiddenDanger.setText(item.getSer_num());
        tvCheckUser.setText(item.getCheck_user_name());
        String create_time = item.getCreate_time();
        // Keeps everything before the first "T". For example, "yyyy-MM-ddTHH:mm:ss" becomes
        // "yyyy-MM-dd". A time without a "T" makes indexOf return -1, so substring throws
        // StringIndexOutOfBoundsException.
        String substring = create_time.substring(0,create_time.indexOf("T"));
        tvCreateTime.setText(substring);
        tvAddress.setText(item.getAddress());
    }
}

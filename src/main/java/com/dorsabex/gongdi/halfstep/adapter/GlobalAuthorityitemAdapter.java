/*
 * Binds each permission item to a row with its name and an on/off switch image, and keeps a list
 * of checked names in ListDataSave under "internalTwo" when type is 1 and "externalTwo" otherwise.
 * The switch image follows whether the item's check string is non-empty. Tapping the switch flips
 * the item's check and state in memory, then reloads the stored list, removes or appends the
 * item's check name, and writes the list back, so the stored list and the item change together on
 * each tap. Because the stored list is reread on every tap, taps on different rows build on one
 * another's changes.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.EditPermissionsEntity;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *   Description: 权限管理——权限Item 适配器
 */
public class GlobalAuthorityitemAdapter extends BaseQuickAdapter<EditPermissionsEntity.item, BaseViewHolder> {

    /**
     * Picks the storage key: 1 uses "internalTwo" and 2 uses "externalTwo" while binding, and on
     * tap any value other than 1 uses "externalTwo".
     */
    private int type;

    /**
     * One field shared by every row and replaced on each bind, so outside a tap it holds the
     * stored list as read at the most recent bind, not this row's names.
     */
    private List<String> checkNmeList;

    private List<String> deleteData = new ArrayList<>();

    /**
     * Supplied by the caller and read on every bind and written on every tap; it is the only place
     * the checked names outlive the adapter.
     */
    private ListDataSave dataSave;
    private Activity activity;

    public GlobalAuthorityitemAdapter(Activity activity , @Nullable List<EditPermissionsEntity.item> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_globalauthor_item, data);
            this.type = type;
            this.activity = activity;
            this.dataSave = dataSave;

    }

    @Override
    protected void convert(BaseViewHolder helper, EditPermissionsEntity.item item) {
    ImageView ivFinish = helper.getView(R.id.ivFinish);
    TextView tvName = helper.getView(R.id.tvName);
    tvName.setText(item.getName() );
    helper.addOnClickListener(R.id.ivFinish);
    checkNmeList = new ArrayList<>();

        // A non-empty check string means on; the tap handler keeps this true by setting check to
        // the item's name when turning on and to "" when turning off.
        if(!TextUtils.isEmpty(item.getCheck())){
            ivFinish.setImageResource(R.mipmap.switch_open);
        }else {
            ivFinish.setImageResource(R.mipmap.switch_close);
        }

        if(type == 1){
            //内部人员
            List<Object> listItem = dataSave.getDataList("internalTwo");
            Iterator<String> it = checkNmeList.iterator();
            while(it.hasNext()){
                String iv = String.valueOf(it.next());
                if(!TextUtils.isEmpty(iv)){
                    Log.i("aaaaaAJFKLJKLDSJFKLDF","FJEKJFKE:G1  "+iv+"   "+item.getCheckNme());
                    if(item.getCheckNme().equals(iv)){
                        it.remove();
                    }
                }
            }
            // Copies the stored entries as strings; the tap handler's append branch rebuilds this
            // list from storage again, so the append never depends on which row bound last.
            for(int i = 0 ; i<listItem.size();i++){
                checkNmeList.add(String.valueOf(listItem.get(i)));
            }
        }else if(type == 2){
            List<Object> listItem = dataSave.getDataList("externalTwo");
            Iterator<String> it = checkNmeList.iterator();
            while(it.hasNext()){
                String iv = String.valueOf(it.next());
                if(!TextUtils.isEmpty(iv)){
                    Log.i("aaaaaAJFKLJKLDSJFKLDF","FJEKJFKE:G1  "+iv+"   "+item.getCheckNme());
                    if(item.getCheckNme().equals(iv)){
                        it.remove();
                    }
                }
            }
            for(int i = 0 ; i<listItem.size();i++){
                checkNmeList.add(String.valueOf(listItem.get(i)));
            }
        }

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(item.getCheck())){
                    //表示已选中
                    Log.i("JKLFJKSDF","FJDKJFAAAA11   :"+checkNmeList.toString());
                    Log.i("JKLFJKSDF","FJDKJFAAAA22   :"+item.getCheck());
                    item.setCheck("");
                    item.setState(false);
                    if(type == 1){
                        deleteData = dataSave.getDataList("internalTwo");
                    }else {
                        deleteData = dataSave.getDataList("externalTwo");
                    }
                    // Removes every entry equal to this item's name, and keeps empty entries; e.g.
                    // stored ["A","B","A"] and unchecking "A" leaves ["B"].
                    Iterator<String> it = deleteData.iterator();
                    while(it.hasNext()){
                        String iv = String.valueOf(it.next());
                        if(!TextUtils.isEmpty(iv)){
                            Log.i("aaaaaAJFKLJKLDSJFKLDF","FJEKJFKE:G1  "+iv+"   "+item.getCheckNme());
                            if(item.getCheckNme().equals(iv)){
                                it.remove();
                            }}
                    }
                    Log.i("JKLFJKSDF","FJDKJFAAAA33   :"+deleteData.toString());
                    // Writing the pruned list back makes the removal last past this bind; the
                    // item's own check and state were already cleared above.
                    if(type == 1){
                         dataSave.setDataList("internalTwo",deleteData);
                    }else {
                         dataSave.setDataList("externalTwo",deleteData);
                    }
                    ivFinish.setImageResource(R.mipmap.switch_close);
                }else{
                    //表示未选中
                    Log.i("JKLFJKSDF","FJDKJFBBBB111    :"+checkNmeList.toString());
                    // The check becomes the item's own name, which is non-empty, so the next bind
                    // shows the switch as on.
                    item.setCheck(item.getCheckNme() );
                    item.setState(true);
                    List<Object> listItem = dataSave.getDataList(type == 1 ? "internalTwo" : "externalTwo");
                    // Starts from a fresh copy of what is stored right now; e.g. stored ["B"] and
                    // turning on "C" stores ["B","C"].
                    checkNmeList = new ArrayList<>();
                    for(int i = 0 ; i<listItem.size();i++){
                        checkNmeList.add(String.valueOf(listItem.get(i)));
                    }
                    // Appended with no duplicate check. The stored list becomes whatever is
                    // stored at click time plus this name.
                    checkNmeList.add(item.getCheckNme());
                    Log.i("JKLFJKSDF","FJDKJFBBBB222   :"+checkNmeList.toString());
                    if(type==1){
                        dataSave.setDataList("internalTwo",checkNmeList);
                    }else {
                        dataSave.setDataList("externalTwo",checkNmeList);
                    }
                    ivFinish.setImageResource(R.mipmap.switch_open);
                }
            }
        });
    }
}

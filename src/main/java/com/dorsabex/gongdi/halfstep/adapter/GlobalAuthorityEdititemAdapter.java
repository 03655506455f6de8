/*
 * Draws each child permission with a switch image that shows open when its check string is
 * non-empty. A tap toggles that string and adds or removes the item's name in the stored list
 * under "ediTinternalTwo" or "ediTexternalTwo", chosen by type. The list is reloaded from storage
 * at tap time and saved straight back, and the image is changed directly without notifying the
 * adapter. The parent GlobalAuthorityEditAdapter reads and writes the same keys.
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
import java.util.List;

public class GlobalAuthorityEdititemAdapter extends BaseQuickAdapter<EditPermissionsEntity.item, BaseViewHolder> {

    private int type;
    private Activity activity;
    private ListDataSave dataSave;

    /**
     * One field shared by every row; it is filled at bind and refilled from storage on each tap.
     */
    private List<String> checkInterList;
    private List<String> checkNmeList;


    public GlobalAuthorityEdititemAdapter(Activity activity, @Nullable List<EditPermissionsEntity.item> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_globalauthor_item, data);
        this.type = type;
        this.activity = activity;
        this.dataSave = dataSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditPermissionsEntity.item item) {
        ImageView ivFinish = helper.getView(R.id.ivFinish);
        TextView tvName = helper.getView(R.id.tvName);
        // The click listener reloads this field from storage at click time, so it acts on the
        // latest stored list.
        checkInterList = new ArrayList<>();


        tvName.setText(item.getName());
        helper.addOnClickListener(R.id.ivFinish);
        if (!TextUtils.isEmpty(item.getCheck())) {

            ivFinish.setImageResource(R.mipmap.switch_open);
        } else {

            ivFinish.setImageResource(R.mipmap.switch_close);
        }

        // Type 1 reads the internal key and type 2 the external one; any other type leaves the
        // list empty.
        if (type == 1) {
            List<Object> internalList = dataSave.getDataList("ediTinternalTwo");
            for (int i = 0; i < internalList.size(); i++) {
                checkInterList.add(String.valueOf(internalList.get(i)));
            }

        } else if (type == 2){
            List<Object> externalList = dataSave.getDataList("ediTexternalTwo");
            for (int i = 0; i < externalList.size(); i++) {
                checkInterList.add(String.valueOf(externalList.get(i)));
            }

        }




        // A new listener replaces the old one on each bind and captures this row's item, so a
        // recycled view acts on its current item.
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterList = loadCheckList();
                Log.i("DSKJLKJSLKDD", "FDJSKLFJKD0  "+checkInterList.toString());

                // The switch is currently on, so this tap turns it off.
                if (!TextUtils.isEmpty(item.getCheck()) ) {
                    Log.i("DSKJLKJSLKDD", "FDJSKLFJKD1  "+item.getCheckNme());
                    item.setCheck("");

                    for (int i = 0; i < checkInterList.size(); i++) {
                        if (checkInterList.get(i).equals(item.getCheckNme())) {
                            checkInterList.remove(i);
                            // Stepping back keeps the index on the element that slid into slot i,
                            // so repeats are all removed. For example, removing A from [A,A,B]
                            // leaves [B].
                            i--;
                        }
                    }

                    // Any type other than 1 saves under the external key. loadCheckList instead
                    // returns an empty list for types other than 1 and 2.
                    if(type ==1){
                        dataSave.setDataList("ediTinternalTwo", checkInterList);

                    }else{
                        dataSave.setDataList("ediTexternalTwo", checkInterList);

                    }
                    // The image is set directly because the adapter is not notified after a tap.
                    ivFinish.setImageResource(R.mipmap.switch_close);

                } else {
                    // The switch is off: the item's name becomes its check, which marks it on for
                    // later binds.
                    item.setCheck(item.getCheckNme());
                    Log.i("DSKJLKJSLKDD", "FDJSKLFJKD2  "+item.getCheckNme());

                    // The contains check keeps the name from being stored twice when it is already
                    // present.
                    if (!checkInterList.contains(item.getCheckNme())) {
                        checkInterList.add(item.getCheckNme());
                    }

                    if(type ==1){
                        dataSave.setDataList("ediTinternalTwo", checkInterList);

                    }else{
                        dataSave.setDataList("ediTexternalTwo", checkInterList);

                    }
                    ivFinish.setImageResource(R.mipmap.switch_open);
                }
            }
        });
    }

    /**
     * Returns a fresh list of strings copied from storage for the current type. Types other than 1
     * and 2 give an empty list without reading storage.
     */
    private List<String> loadCheckList() {
        List<String> list = new ArrayList<>();
        List<Object> stored;
        if (type == 1) {
            stored = dataSave.getDataList("ediTinternalTwo");
        } else if (type == 2) {
            stored = dataSave.getDataList("ediTexternalTwo");
        } else {
            return list;
        }
        for (int i = 0; i < stored.size(); i++) {
            list.add(String.valueOf(stored.get(i)));
        }
        return list;
    }
}

/*
 * Binds each permission item to a row showing its name and an on/off switch image, and keeps a
 * saved list of switched-on names in sync with taps. convert draws the switch from whether the
 * item's check string is empty, then copies the saved list under the "internalTwo" key into
 * checkInterList. Each tap flips the item's check and state. Switching off removes the item's
 * checkNme from the saved list; switching on appends it once. Reads and writes go through the
 * ListDataSave passed to the constructor, and both type values use the same key.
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

public class ProjectAuthrityEdititemAdapter extends BaseQuickAdapter<EditPermissionsEntity.item, BaseViewHolder> {
    private Activity activity;
    private List<String> checkNmeList;
    /**
     * Replaced by the saved list on each switch-off tap, then filtered and written back, so it
     * never carries entries from an earlier tap.
     */
    private List<String> deleteData = new ArrayList<>();
    /**
     * A field shared by all rows, not a per-row local: every convert call replaces it, and every
     * row's click listener reads whatever it holds at tap time.
     */
    private List<String> checkInterList;
    private ListDataSave dataSave;
    /**
     * Only 1 and 2 cause convert to load the saved list; with any other value checkInterList
     * starts empty in convert.
     */
    private int type;

    public ProjectAuthrityEdititemAdapter(Activity activity, @Nullable List<EditPermissionsEntity.item> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_globalauthor_item, data);
        this.type = type;
        this.activity = activity;
        this.dataSave = dataSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditPermissionsEntity.item item) {
        ImageView ivFinish = helper.getView(R.id.ivFinish);
        TextView tvName = helper.getView(R.id.tvName);
        checkInterList = new ArrayList<>();
        tvName.setText(item.getName());
        helper.addOnClickListener(R.id.ivFinish);
        // A non-empty check string means on, so both null and "" draw the closed switch.
        if (!TextUtils.isEmpty(item.getCheck())) {
            ivFinish.setImageResource(R.mipmap.switch_open);
        } else {
            ivFinish.setImageResource(R.mipmap.switch_close);
        }
        // String.valueOf turns each stored object into text, so a null element becomes the string
        // "null".
        if (type == 1) {
            List<Object> listItem = dataSave.getDataList("internalTwo");
            for (int i = 0; i < listItem.size(); i++) {
                checkInterList.add(String.valueOf(listItem.get(i)));
            }
        } else if (type == 2) {
            List<Object> listItem = dataSave.getDataList("internalTwo");
            for (int i = 0; i < listItem.size(); i++) {
                checkInterList.add(String.valueOf(listItem.get(i)));
            }
        }
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("DSKJLKJSLKDD", "FDJSKLFJKD0  "+checkInterList.toString());

                // Switching off: the model is cleared first, then the saved list is filtered and
                // written back.
                if (!TextUtils.isEmpty(item.getCheck())) {
                    Log.i("DSKJLKJSLKDD", "FDJSKLFJKD1  "+item.getCheckNme());
                    item.setCheck("");
                    item.setState(false);
                    if (type == 1) {
                        deleteData = dataSave.getDataList("internalTwo");
                    } else {
                        deleteData = dataSave.getDataList("internalTwo");

                    }
                    // Removing through the iterator avoids a ConcurrentModificationException.
                    // Every entry equal to checkNme is dropped, so duplicates all go: saved [A, B,
                    // A] with checkNme A leaves [B]. Empty entries are skipped, and getCheckNme()
                    // must be non-null because equals is called on it.
                    Iterator<String> it = deleteData.iterator();
                    while (it.hasNext()) {
                        String checkString = String.valueOf(it.next());
                        if (!TextUtils.isEmpty(checkString)) {
                            Log.i("aaaaaAJFKLJKLDSJFKLDF", "FJEKJFKE:G1  " + checkString+ "   "+item.getCheckNme());
                            if (item.getCheckNme().equals(checkString)) {
                                it.remove();
                            }
                        }
                    }
                    if (type == 1) {
                        dataSave.setDataList("internalTwo", deleteData);
                    } else {
                        dataSave.setDataList("internalTwo", deleteData);
                    }
                    ivFinish.setImageResource(R.mipmap.switch_close);
                } else {
                    // Switching on stores checkNme as the check string, so the next bind shows the
                    // open switch as long as checkNme is non-empty.
                    item.setCheck(item.getCheckNme());
                    item.setState(true);

                    Log.i("DSKJLKJSLKDD", "FDJSKLFJKD2  "+item.getCheckNme());

                    // The list is reloaded at tap time so the name is appended to the latest saved
                    // list rather than to the list from the last bind.
                    if (type == 1 || type == 2) {
                        checkInterList = new ArrayList<>();
                        List<Object> savedList = dataSave.getDataList("internalTwo");
                        for (int i = 0; i < savedList.size(); i++) {
                            checkInterList.add(String.valueOf(savedList.get(i)));
                        }
                    }
                    // The contains test keeps names unique: saved [A, B] and a tap on B still
                    // saves [A, B].
                    if (!checkInterList.contains(item.getCheckNme())){
                        checkInterList.add(item.getCheckNme());
                    }
                    if (type == 1) {
                        dataSave.setDataList("internalTwo", checkInterList);
                    } else {
                        dataSave.setDataList("internalTwo", checkInterList);
                    }
                    ivFinish.setImageResource(R.mipmap.switch_open);
                }
            }
        });
    }
}

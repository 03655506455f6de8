/*
 * Binds permission groups for the edit screen with a switch image and a nested list drawn by
 * GlobalAuthorityEdititemAdapter. Each bind reloads the checked names stored under
 * "ediTinternalTwo" or "ediTexternalTwo", chosen by type. In mode 1 it checks the children whose
 * checkHome equals checkName and adds their names. In mode 2 it unchecks them and removes their
 * names, then saves the list. The child adapter reads and writes the same keys, so toggles made on
 * either level meet in storage.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.EditPermissionsEntity;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;

import java.util.ArrayList;
import java.util.List;

public class GlobalAuthorityEditAdapter extends BaseQuickAdapter<EditPermissionsEntity, BaseViewHolder> {

    /**
     * Child adapter of the row bound most recently; it is replaced on every bind.
     */
    private GlobalAuthorityEdititemAdapter globalAuthorityEdititemAdapter;

    private Activity activity;
    private int type;
    /**
     * Mode set by setTypeIntype: 0 only binds, 1 checks matches, 2 unchecks them.
     */
    private int typeIntype = 0;
    private String checkName;

    private int position;

    private ListDataSave dataSave;


    private List<EditPermissionsEntity.item> list = new ArrayList<>();
    /**
     * Rebuilt from storage at the start of every bind, so no names carry over between rows except
     * through storage.
     */
    private List<String> checkNmeList = new ArrayList<>();


    public GlobalAuthorityEditAdapter(Activity activity, @Nullable List<EditPermissionsEntity> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_globalauthor, data);
        this.activity = activity;
        this.type = type;
        this.dataSave = dataSave;

    }



    /**
     * Stores the mode and name only; the next bind applies them.
     */
    public void setTypeIntype(int typeIntype, String checkName,int position) {
        this.typeIntype = typeIntype;
        this.checkName = checkName;
        this.position = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, EditPermissionsEntity item) {
        ImageView ivFinish = helper.getView(R.id.ivFinish);
        TextView tvName = helper.getView(R.id.tvName);
        RecyclerView rvAuthorityNameitem = helper.getView(R.id.rvAuthorityNameitem);
        tvName.setText(item.getName());
        helper.addOnClickListener(R.id.ivFinish);
        if (!TextUtils.isEmpty(item.getCheck()) ) {
            ivFinish.setImageResource(R.mipmap.switch_open);
        } else {
            ivFinish.setImageResource(R.mipmap.switch_close);
        }

        // The child adapter gets the item's own child list, so the check values changed below are
        // what it draws.
        globalAuthorityEdititemAdapter = new GlobalAuthorityEdititemAdapter(activity, item.getItem(), type,dataSave);
        rvAuthorityNameitem.setLayoutManager(new LinearLayoutManager(activity));
        rvAuthorityNameitem.setAdapter(globalAuthorityEdititemAdapter);

        // Only children whose checkHome equals checkName change; the group row itself is not
        // touched. checkName must be non-null in modes 1 and 2. The list starts from the stored
        // names, so names the child rows toggled one at a time are kept when it is saved.
        checkNmeList.clear();
        // Any type other than 1 uses the external key. String.valueOf turns each stored object
        // into the string form used for the matching below.
        for (Object name : dataSave.getDataList(type == 1 ? "ediTinternalTwo" : "ediTexternalTwo")) {
            checkNmeList.add(String.valueOf(name));
        }
        if (typeIntype == 1) {

            for (int i = 0; i < item.getItem().size(); i++) {


                if (checkName.equals( item.getItem().get(i).getCheckHome())) {
                    Log.i("CNDJKNJHFG","DFSHFKJHSDJa:"+ checkName);
                    Log.i("CNDJKNJHFG","DFSHFKJHSDJb:"+ item.getItem().get(i).getCheckHome());

                    // For example, with stored ["A"] and a matching child named "B", check becomes
                    // "B" and the saved list holds A and B.
                    item.getItem().get(i).setCheck(item.getItem().get(i).getCheckNme());
                    // A name already in checkNmeList is not added again.
                    if (!checkNmeList.contains(item.getItem().get(i).getCheckNme())) {
                        checkNmeList.add(item.getItem().get(i).getCheckNme());
                    }
                    Log.i("rpktoprkog","jdklfj:"+item.getItem().get(i).getCheckNme());
                }
            }



            // The list is saved on every mode-1 bind of every row, even when no child matched,
            // which writes the unchanged list back.
            if(type == 1){
                dataSave.setDataList("ediTinternalTwo",checkNmeList);
            }else{
                dataSave.setDataList("ediTexternalTwo",checkNmeList);

            }

            // Redraws the child switches with their new check values.
            globalAuthorityEdititemAdapter.notifyDataSetChanged();


        } else if (typeIntype == 2) {

            // Turning off clears the children's check and drops their names from the list before
            // it is saved.
            for (int i = 0; i < item.getItem().size(); i++) {
                if (checkName.equals(item.getItem().get(i).getCheckHome())) {
                    item.getItem().get(i).setCheck("");
                    // remove(Object) drops the first equal entry only. The contains check in mode
                    // 1 keeps the list free of repeats, so stored ["A","B"] with child B matching
                    // saves ["A"].
                    checkNmeList.remove(item.getItem().get(i).getCheckNme());
                }
            }


            if (type == 1){
                dataSave.setDataList("ediTinternalTwo",checkNmeList);
            }else {
                dataSave.setDataList("ediTexternalTwo",checkNmeList);
            }

            // Redraws the child rows so the cleared switches show closed.
            globalAuthorityEdititemAdapter.notifyDataSetChanged();
        }
    }


}

/*
 * Binds permission groups, each with a switch image and a nested child list drawn by
 * GlobalAuthorityitemAdapter. setTypeIntype sets a mode that later binds act on. Mode 1 marks the
 * group and the children matching checkName and saves their names under "internalTwo" or
 * "externalTwo", chosen by type. Mode 2 unmarks them and drops stored names whose first five
 * characters equal checkName. checkNmeList is shared by every row's bind, so names gathered across
 * rows are saved together.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GlobalAuthorityAdapter extends BaseQuickAdapter<EditPermissionsEntity, BaseViewHolder> {

    /**
     * Holds the child adapter of the row bound most recently; each bind replaces it.
     */
    private GlobalAuthorityitemAdapter globalAuthorityitemAdapter;

    private Activity activity;
    private int type;
    /**
     * 0 only binds the display, 1 switches matches on, 2 switches matches off. It stays in effect
     * for every row bound until changed.
     */
    private int typeIntype = 0;
    private String checkName;

    private int position;

    private ListDataSave dataSave;


    private List<EditPermissionsEntity.item> list = new ArrayList<>();
    /**
     * Names gathered across all rows in mode 1. It is seeded from storage when empty and replaced
     * by the stored list in mode 2.
     */
    private List<String> checkNmeList = new ArrayList<>();
    /**
     * The list most recently read from storage; mode 2 edits it in place and saves it back.
     */
    private List<String> deleteData = new ArrayList<>();


    public GlobalAuthorityAdapter(Activity activity, @Nullable List<EditPermissionsEntity> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_globalauthor, data);
        this.activity = activity;
        this.type = type;
        this.dataSave = dataSave;

    }


    public int getTypeIntype() {
        return typeIntype;
    }

    /**
     * Only stores the mode and name. Nothing redraws here, so the change takes effect at the next
     * bind.
     */
    public void setTypeIntype(int typeIntype, String checkName, int position) {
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
        // The group switch shows open whenever the group's check string is non-empty.
        if (!TextUtils.isEmpty(item.getCheck()) ) {
            ivFinish.setImageResource(R.mipmap.switch_open);
        } else {
            ivFinish.setImageResource(R.mipmap.switch_close);
        }


        // A new child adapter over the item's own child list is created each bind, so flag changes
        // made below show once it is notified.
        globalAuthorityitemAdapter = new GlobalAuthorityitemAdapter(activity, item.getItem(), type,dataSave);
        rvAuthorityNameitem.setLayoutManager(new LinearLayoutManager(activity));
        rvAuthorityNameitem.setAdapter(globalAuthorityitemAdapter);




        if (typeIntype == 1) {
            if(type == 1){
                deleteData = dataSave.getDataList("internalTwo");
            }else{
                deleteData = dataSave.getDataList("externalTwo");
            }


            // Seeding only when empty keeps earlier saved names. For example, stored ["A"] plus a
            // matching child "B" saves a list holding A and B.
            if(checkNmeList.size()==0){
                if(deleteData.size()>0){
                    Log.i("JFKLJKLDSJFKLDF","FJEKJFKE:C2  "+deleteData.size());
                    checkNmeList.addAll(deleteData);
                }
            }

            // checkName must be non-null here. A matching group is flagged and its name is
            // recorded as well as its children's.
            if (checkName.equals(item.getCheckNme())) {
                Log.i("eddcdJFKLJKLDSJFKLDF","FJEKJFKE:C  "+checkName+"   "+item.getCheckNme());
                item.setState(true);
                checkNmeList.add(item.getCheckNme());
            }




            for (int i = 0; i < item.getItem().size(); i++) {


                if (checkName.equals(item.getItem().get(i).getCheckHome())) {
                    // Setting check to the child's own name is what makes the child switch show
                    // open.
                    item.getItem().get(i).setCheck(item.getItem().get(i).getCheckNme());
                    item.getItem().get(i).setState(true);
                    checkNmeList.add(item.getItem().get(i).getCheckNme());
                }
            }

            // removeDuplicate edits checkNmeList itself and returns it, so forData is the same
            // list, reordered by the HashSet.
            List<String> forData = removeDuplicate(checkNmeList);
            Log.i("JFKLJKLDSJFKLDF","FJEKJFKE:C  "+checkNmeList.size()+"    "+deleteData.size());

            if(type == 1){
                dataSave.setDataList("internalTwo",forData);
            }else{
                dataSave.setDataList("externalTwo",forData);

            }
            // Redraws the child rows so the checks just set are shown.
            globalAuthorityitemAdapter.notifyDataSetChanged();

        } else if (typeIntype == 2) {

            Log.i("JFKLJKLDSJFKLDF","FJEKJFKE:E  "+checkName);
            Log.i("AJFKLJKLDSJFKLDF","FJEKJFKE:G2  "+checkNmeList.size());

            // Only the state flag is cleared here; the group's check string, which drives its
            // switch image, is left as it is.
            if (checkName.equals(item.getCheckNme())) {
                item.setState(false);
            }
            for (int i = 0; i < item.getItem().size(); i++) {
                if (checkName.equals(item.getItem().get(i).getCheckHome())) {
                    item.getItem().get(i).setCheck("");
                    item.getItem().get(i).setState(false);
                }
            }


            if (type == 1){
                deleteData = dataSave.getDataList("internalTwo");

            }else {
                deleteData = dataSave.getDataList("externalTwo");

            }


            Log.i("vvvvvvvJFKLJKLDSJFKLDF","FJEKJFKE:C2sssss  "+deleteData.size());

            // The iterator's remove lets entries be dropped while the loop is walking the list.
            for (Iterator<String> it = deleteData.iterator(); it.hasNext(); ) {
                String str = String.valueOf(it.next());
                if (!TextUtils.isEmpty(str)){
                    // An entry shorter than five characters makes substring throw
                    // StringIndexOutOfBoundsException. The equals below can only succeed when
                    // checkName is exactly five characters; for example, "AB123" removes
                    // "AB123xy".
                    String url = str.substring(0,5);
                    Log.i("aaaaaAJFKLJKLDSJFKLDF","FJEKJFKE:G1  "+url);

                    if (checkName.equals(url)) {
                        Log.i("aaaaaAJFKLJKLDSJFKLDF","FJEKJFKE:G1删除  "+url);

                        it.remove();
                    }
                }

            }

            if (type == 1){
                dataSave.setDataList("internalTwo",deleteData);

            }else {
                dataSave.setDataList("externalTwo",deleteData);

            }
            // The in-memory list now matches what was saved, so a later mode-1 pass is not
            // refilled from storage and starts from this list.
            checkNmeList.clear();
            checkNmeList.addAll(deleteData);

            globalAuthorityitemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 去除List<String>中重复的元素
     *
     * @param list 要过滤的List<String>
     * @return 过滤后元素不重复的List<String>
     */
    public static List<String> removeDuplicate(List list) {
        // Copies into a HashSet, then clears the argument and refills it, so duplicates go and the
        // original order is lost. An empty list comes back empty.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

}

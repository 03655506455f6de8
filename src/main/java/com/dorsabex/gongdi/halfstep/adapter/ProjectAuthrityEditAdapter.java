/*
 * Binds each permission group to a row with an on/off switch icon and a nested list of its child
 * items, which is drawn by ProjectAuthrityEdititemAdapter. setTypeIntype records a mode and a
 * target name. Mode 1 turns the matching group and its children on, and mode 2 turns them off.
 * Mode 0 only draws. Each bind in mode 1 or 2 applies the mode to the bound group and keeps the
 * checked names in ListDataSave under the key "internalTwo". The mode stays in effect for every
 * later bind until setTypeIntype changes it.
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
import java.util.Iterator;
import java.util.List;

public class ProjectAuthrityEditAdapter extends BaseQuickAdapter<EditPermissionsEntity, BaseViewHolder> {

    /**
     * Replaced on every bind, so it always refers to the child adapter of the row bound most
     * recently.
     */
    private ProjectAuthrityEdititemAdapter projectAuthrityEdititemAdapter;
    /**
     * Passed unchanged to every child adapter.
     */
    private int type;
    private List<EditPermissionsEntity.item> list = new ArrayList<>();
    /**
     * The default 0 matches neither branch in convert, so rows are only drawn until setTypeIntype
     * is called.
     */
    private int typeIntype = 0;
    /**
     * Compared with each group's getCheckNme and each child's getCheckHome to find what the
     * current mode applies to.
     */
    private String checkName;
    /**
     * Shared across binds. In mode 1 it is cleared and rebuilt from storage at the start of each
     * bind, so names added while binding earlier rows are kept.
     */
    private List<String> checkNmeList = new ArrayList<>();
    private List<String> checkData;
    /**
     * Reloaded from storage on each bind in modes 1 and 2 before it is changed and written back.
     */
    private List<String> deleteData = new ArrayList<>();
    private ListDataSave dataSave;
    private int position;
    private Activity activity;


    public ProjectAuthrityEditAdapter(Activity activity, @Nullable List<EditPermissionsEntity> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_globalauthor, data);
        this.activity = activity;
        this.type = type;
        this.dataSave = dataSave;
    }

    /**
     * 判断 父项的点击
     */
    public void setTypeIntype(int typeIntype, String checkName, int position) {
        this.typeIntype = typeIntype;
        this.checkName = checkName;
        this.position = position;

    }

    @Override
    protected void convert(BaseViewHolder helper, final EditPermissionsEntity item1) {

        checkData = new ArrayList<>();
        final ImageView ivFinish = (ImageView) helper.getView(R.id.ivFinish);
        final TextView tvName = (TextView) helper.getView(R.id.tvName);

        RecyclerView rvAuthorityNameitem = (RecyclerView) helper.getView(R.id.rvAuthorityNameitem);

        tvName.setText(item1.getName());
        // The switch icon is registered for child clicks, so a tap on it reaches the host's
        // listener, which is expected to call setTypeIntype and refresh.
        helper.addOnClickListener(R.id.ivFinish);
        // The icon follows the group's check text: a non-empty value shows the open switch, and a
        // null or empty value shows the closed one.
        if (!TextUtils.isEmpty(item1.getCheck())) {
            ivFinish.setImageResource(R.mipmap.switch_open);
        } else {
            ivFinish.setImageResource(R.mipmap.switch_close);
        }
        Log.i("cjljflkjdkfj", "fjkldjfkdj:重复测试");
        //设置子适配器
        projectAuthrityEdititemAdapter = new ProjectAuthrityEdititemAdapter(activity, item1.getItem(), type, dataSave);
        rvAuthorityNameitem.setLayoutManager(new LinearLayoutManager(activity));
        rvAuthorityNameitem.setAdapter(projectAuthrityEdititemAdapter);

        // Mode 1 starts from the stored names and adds the group's name when it equals checkName.
        // It also adds each child whose checkHome equals checkName. The contains checks keep each
        // name in the list only once.
        if (typeIntype == 1) {
            deleteData = dataSave.getDataList("internalTwo");
            //当只有父项的点击时勾上孙清响应的子项
            checkNmeList.clear();
            if (deleteData.size() > 0) {
                Log.i("JFKLJKLDSJFKLDF", "FJEKJFKE:C2  " + deleteData.size());
                checkNmeList.addAll(deleteData);
            }
            // checkName must have been set through setTypeIntype before mode 1 or 2, because a
            // null checkName throws NullPointerException here.
            if (checkName.equals(item1.getCheckNme())) {
                Log.i("eddcdJFKLJKLDSJFKLDF", "FJEKJFKE:C" + "  " + checkName + "   " + item1.getCheckNme());
                item1.setState(true);
                if (!checkNmeList.contains(item1.getCheckNme())) {
                    checkNmeList.add(item1.getCheckNme());
                }
            }
            for (int i1 = 0; i1 < item1.getItem().size(); i1++) {
                if (checkName.equals(item1.getItem().get(i1).getCheckHome())) {
                    item1.setState(true);
                    // Marks the child as on by copying its own name into its check value.
                    item1.getItem().get(i1).setCheck(item1.getItem().get(i1).getCheckNme());
                    item1.getItem().get(i1).setState(true);
                    if (!checkNmeList.contains(item1.getItem().get(i1).getCheckNme())) {
                        checkNmeList.add(item1.getItem().get(i1).getCheckNme());
                    }
                    Log.i("rpktoprkog", "jdklfj:" + item1.getItem().get(i1).getCheckNme());
                }

            }
            // Writes the rebuilt list back, so the next bind and other readers of "internalTwo"
            // see the names added here.
            dataSave.setDataList("internalTwo", checkNmeList);
            projectAuthrityEdititemAdapter.notifyDataSetChanged();
        }

        //父项全关
        else if (typeIntype == 2) {

            if (checkName.equals(item1.getCheckNme())) {
                item1.setState(false);
            }
            for (int i1 = 0; i1 < item1.getItem().size(); i1++) {
                Log.i("jfiljekjfid", "fjiejfijeif:" + checkName + "    " + item1.getItem().get(i1).getCheckHome());
                if (checkName.equals(item1.getItem().get(i1).getCheckHome())) {
                    item1.getItem().get(i1).setCheck("");
                    item1.getItem().get(i1).setState(false);
                }
            }


            deleteData = dataSave.getDataList("internalTwo");
            Log.i("vvvvvvvJFKLJKLDSJFKLDF", "FJEKJFKE:C2sssss" + "  " + deleteData.size());

            // 移除已保存列表中属于该父项的条目
            Iterator<String> iterator = deleteData.iterator();
            while (iterator.hasNext()) {
                String next = String.valueOf(iterator.next());
                if (!TextUtils.isEmpty(next)) {
                    // A stored name is removed when its first five characters equal checkName. For
                    // example, "ABCDE12" is removed when checkName is "ABCDE", so only a
                    // five-character checkName can match. A non-empty name shorter than five
                    // characters throws StringIndexOutOfBoundsException.
                    String substring = next.substring(0, 5);
                    Log.i("aaaaaAJFKLJKLDSJFKLDF", "FJEKJFKE:G1" + "  " + substring);
                    if (checkName.equals(substring)) {
                        Log.i("aaaaaAJFKLJKLDSJFKLDF", "FJEKJFKE:G1删除" + "  " + substring);
                        // Removing through the iterator lets entries be dropped while the list is
                        // being traversed, which avoids ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
            // Saves the trimmed list so the removed names stay gone on later binds.
            dataSave.setDataList("internalTwo", deleteData);
            projectAuthrityEdititemAdapter.notifyDataSetChanged();

        }

    }
}

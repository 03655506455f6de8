/*
 * Shows a two-level expandable list of question categories and, inside each second-level row, a
 * nested list of that row's children. Type 1 rows expand or collapse on click, and type 2 rows
 * each get a fresh ChangeCheckRightAdapterV2 whose list ends in an item of type 7. Both row types
 * show getSelectThreeCount as a badge. State is shared through eventBean: its id-keyed map lets a
 * delete walk up from child to parent to grandparent, and its flat list loses the deleted entry.
 * setEventBean must run before any type 2 row is bound.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;
import com.dorsabex.gongdi.halfstep.entity.home.EventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectQuestionLeftAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Map from id to bean. It is reloaded from eventBean on each type 2 bind and looked up by pid
     * to reach a row's parent.
     */
    HashMap<String, AllTableBean> tableHashMap;
    EventBean eventBean;
    /**
     * Id of the type 2 row drawn highlighted in blue with a down arrow. The two position fields
     * below are only stored and read back here.
     */
    String focusLevel2Id = "";
    int focusLevel2Position = 0;
    int focusLevel1Position = 0;
    private Activity activity;
    List<MultiItemEntity> data;
    /**
     * Backing list of the right adapter created on the latest type 2 bind. refreshRightList clears
     * and refills it.
     */
    List<AllTableBean> rightList = new ArrayList<>();

    private ChangeCheckRightAdapterV2 rightAdapter;


    public SelectQuestionLeftAdapter(Activity activity, @Nullable List<MultiItemEntity> data, HashMap<String, AllTableBean> tableHashMap) {
        super(data);
        // getItemType of each entity picks the layout: 1 for top-level groups, 2 for second-level
        // rows.
        addItemType(1, R.layout.item_select_question_one_layout);
        addItemType(2, R.layout.item_select_question_two_layout);
        this.data = data;
        this.activity = activity;
    }

    public void setEventBean(EventBean eventBean) {
        this.eventBean = eventBean;
    }

    public int getFocusLevel1Position() {
        return focusLevel1Position;
    }

    public void setFocusLevel1Position(int focusLevel1Position) {
        this.focusLevel1Position = focusLevel1Position;
    }

    public int getFocusLevel2Position() {
        return focusLevel2Position;
    }

    public void setFocusLevel2Position(int focusLevel2Position) {
        this.focusLevel2Position = focusLevel2Position;
    }

    public String getFocusLevel2Id() {
        return focusLevel2Id;
    }

    public void setFocusLevel2Id(String focusLevel2Id) {
        this.focusLevel2Id = focusLevel2Id;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItem) {
        // Every entity in the data must be an AllTableBean, or this cast throws
        // ClassCastException.
        AllTableBean item = (AllTableBean) multiItem;
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvOneName = helper.getView(R.id.tvOneName);
                TextView tvOneSelectNum = helper.getView(R.id.tvSelectNum);
                tvOneName.setText(item.getName());
                // The badge shows the group's selected count when positive and is hidden at zero
                // or below.
                int oneCount = item.getSelectThreeCount();
                if (oneCount > 0) {
                    tvOneSelectNum.setVisibility(View.VISIBLE);
                    tvOneSelectNum.setText(oneCount + "");
                } else {
                    tvOneSelectNum.setVisibility(View.GONE);
                }
                // The position is read at click time because expanding or collapsing rows above
                // can shift it after binding. setChildAllShow mirrors the expanded state.
                helper.itemView.setOnClickListener(v -> {
                    int position = helper.getAdapterPosition();
                    if (item.isExpanded()) {
                        item.setChildAllShow(false);
                        collapse(position, false);
                    } else {
                        expand(position);
                        item.setChildAllShow(true);
                    }

                });
                // A gray right arrow is drawn only when the group is collapsed and nothing is
                // selected. A collapsed group with selections still shows blue with a down arrow.
                if (!item.isExpanded() && oneCount <= 0) {
                    tvOneName.setTextColor(Color.parseColor("#FF333333"));
                    tvOneName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_right), null, null, null);
                } else {
                    tvOneName.setTextColor(Color.parseColor("#FF4C83E5"));
                    tvOneName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_down), null, null, null);
                }


                break;
            case 2:
                helper.getAdapterPosition();
                TextView tvTwoName = helper.getView(R.id.tvTwoName);
                TextView tvSelectNum = helper.getView(R.id.tvSelectNum);
                RecyclerView rvSelect = helper.getView(R.id.rvSelect);
                tvTwoName.setText(item.getName());
                // Every bind of a type 2 row builds a new right adapter over a new rightList.
                // The field then points at the adapter of the row bound last.
                rightList = new ArrayList<>();
                rightAdapter = new ChangeCheckRightAdapterV2(activity, rightList);
                rvSelect.setLayoutManager(new LinearLayoutManager(mContext));
                rvSelect.setAdapter(rightAdapter);
                //每次加载时重新取最新的数据
                rightAdapter.setTableHashMap(tableHashMap);
                // The map is re-read on every bind so the counts are current; a null eventBean
                // throws here. The second setTableHashMap call replaces the first, so the right
                // adapter ends up with this fresh map.
                tableHashMap = eventBean.getHashMap();
                rightAdapter.setTableHashMap(tableHashMap);
                //刷新右边
                //显示本二级项的子项
                refreshRightList(item);
                rightAdapter.notifyDataSetChanged();
                rightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.tvDelete:
                                //修改数据
                                AllTableBean item = (AllTableBean) adapter.getItem(position);
                                AllTableBean pItem = tableHashMap.get(item.getPid());
                                AllTableBean ppItem = tableHashMap.get(pItem.getPid());
                                pItem.setSelectThreeCount(pItem.getSelectThreeCount() - 1);
                                ppItem.setSelectThreeCount(ppItem.getSelectThreeCount() - 1);
                                if (pItem.getSelectThreeCount() == 0) {
                                    pItem.setCheck(false);
                                }
                                if (ppItem.getSelectThreeCount() == 0) {
                                    ppItem.setCheck(false);
                                }
                                // rightList was copied from pItem.getChildList() in order, so
                                // position indexes the adapter data and the child list alike.
                                adapter.getData().remove(position);
                                //从全部列表中移除对应项
                                int pItemIndex = eventBean.getSingleTableBean().indexOf(pItem);
                                eventBean.getSingleTableBean().remove(pItemIndex + 1 + position);
                                pItem.getChildList().remove(position);
                                // Only the right list is redrawn here. The badges in this adapter
                                // show the new counts when their rows are bound again.
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                });
                int count = item.getSelectThreeCount();
                if (count > 0) {
                    tvSelectNum.setVisibility(View.VISIBLE);
                    tvSelectNum.setText(count + "");
                } else {
                    tvSelectNum.setVisibility(View.GONE);
                }


                // item.getId() must not be null, or equals throws.
                if (item.getId().equals(focusLevel2Id)) {
                    tvTwoName.setTextColor(Color.parseColor("#FF4C83E5"));
                    tvTwoName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_down), null, null, null);
                } else {
                    tvTwoName.setTextColor(Color.parseColor("#FF3F3F3F"));
                    tvTwoName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_right), null, null, null);
                }
                break;
            default:
                break;
        }
    }

    //刷新右边数据
    private void refreshRightList(AllTableBean pItem) {
        AllTableBean bean = tableHashMap.get(pItem.getPid());
        rightList.clear();
        if (pItem.getChildList() != null) {
            // Each refresh reassigns the row kind. An item already of type 7 is left as is, an
            // empty id gives 6, equal max and min scores give 4, and anything else gives 5. A null
            // max score throws NullPointerException.
            for (AllTableBean item : pItem.getChildList()) {
                    if (item.getItemType() == 7) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item.getId())) {
                        item.setItemType(6);
                        Log.i("JGRJGOIIRG", "DDD1");
                    }
                    else if (item.getMax_score().equals(item.getMin_score())) { //最小=最大
                        item.setItemType(4);
                        Log.i("JGRJGOIIRG", "DDD2");
                    } else {
                        item.setItemType(5);
                        Log.i("JGRJGOIIRG", "DDD3");
                    }
            }
            rightList.addAll(pItem.getChildList());
        }
        // Keeps exactly one type 7 item at the end of the list. Example: children [a, b] become
        // [a, b, 7], [a, 7] stays as it is, and an empty or null child list yields just [7].
        if (rightList.size() > 0) {
            if (rightList.get(rightList.size() - 1).getItemType() != 7) {
                AllTableBean addItem = new AllTableBean();
                addItem.setItemType(7);
                rightList.add(addItem);
            }
        } else {
            AllTableBean addItem = new AllTableBean();
            addItem.setItemType(7);
            rightList.add(addItem);
        }
        rightAdapter.notifyDataSetChanged();
    }
}

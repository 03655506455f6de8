/*
 * Lets the user pick at most one category from the first grid (rvHome) and one from either of the
 * two other grids (rvPatrol and rvHiddenDanger), then reports the picked ids as strings. Taps in
 * the first grid write state. Taps in the other two grids share inspection, so a tap in one of
 * them rebinds and forgets the last tapped row of the other. Each grid keeps its last tapped row
 * index so it can ask its adapter to rebind that row when a different row is tapped. Confirm
 * passes state and inspection to the HomeDialogBtnClickListener, reset passes fixed empty values,
 * and both close the dialog.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.home.HomeDialogAdapter;
import com.dorsabex.gongdi.halfstep.entity.home.CheckpointcategoryEntity;
import com.dorsabex.gongdi.halfstep.interfaces.HomeDialogBtnClickListener;
import com.dorsabex.gongdi.halfstep.recycleviewutils.GridSpacingItemDecoration;
import com.dorsabex.gongdi.halfstep.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDialog extends Dialog {

    @BindView(R.id.rvHome)
    RecyclerView rvHome;
    @BindView(R.id.rvPatrol)
    RecyclerView rvPatrol;
    @BindView(R.id.rvHiddenDanger)
    RecyclerView rvHiddenDanger;

    private HomeDialogAdapter homeDialogAdapter;
    private HomeDialogAdapter homeDialogAdapter2;
    private HomeDialogAdapter homeDialogAdapter3;
    /**
     * The constructor replaces these starting lists with its arguments by reference, so the
     * setCheck calls below change the caller's entity objects.
     */
    private List<CheckpointcategoryEntity> checkpointcategoryEntityList = new ArrayList<>();
    private List<CheckpointcategoryEntity> checkpointcategoryEntityList2 = new ArrayList<>();
    private List<CheckpointcategoryEntity> checkpointcategoryEntityList3 = new ArrayList<>();
    /**
     * -1 means no row in the first grid has been tapped yet, which skips the rebind of a previous
     * row.
     */
    private int positionOne = -1;
    private int positionTwo;
    private int positionThree;
    private Context mContext;
    /**
     * state and inspection start as the caller's values and are passed to the adapters, then taps
     * overwrite them; confirm reports whatever they hold at that moment.
     */
    private String state;
    private String inspection;

    private HomeDialogBtnClickListener homeDialogBtnClickListener;

    public HomeDialog(@NonNull Context context, List<CheckpointcategoryEntity> checkpointcategoryEntityList, List<CheckpointcategoryEntity> checkpointcategoryEntityList2, List<CheckpointcategoryEntity> checkpointcategoryEntityList3, String state, String inspection) {
        // No custom theme is given here, unlike the other dialogs in this package, so the
        // context's default dialog theme applies.
        super(context);
        mContext = context;
        this.checkpointcategoryEntityList = checkpointcategoryEntityList;
        this.checkpointcategoryEntityList2 = checkpointcategoryEntityList2;
        this.checkpointcategoryEntityList3 = checkpointcategoryEntityList3;
        this.state = state;
        this.inspection = inspection;
    }

    public void setHomeDialogBtnClickListener(HomeDialogBtnClickListener homeDialogBtnClickListener) {
        this.homeDialogBtnClickListener = homeDialogBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style);//设置窗口弹出动画
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // The first grid has three columns, and the other two grids use two columns each.
        rvHome.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvHome.setHasFixedSize(true);
        rvHome.setNestedScrollingEnabled(false);
        rvHome.setFocusable(false);
        rvHome.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(mContext, 6), false));
        // Each adapter gets the current state and inspection strings along with its own list.
        homeDialogAdapter = new HomeDialogAdapter(checkpointcategoryEntityList, state, inspection);
        rvHome.setAdapter(homeDialogAdapter);
        homeDialogAdapter.notifyDataSetChanged();

        rvPatrol.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvPatrol.setHasFixedSize(true);
        rvPatrol.setNestedScrollingEnabled(false);
        rvPatrol.setFocusable(false);
        rvPatrol.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        homeDialogAdapter2 = new HomeDialogAdapter(checkpointcategoryEntityList2, state, inspection);
        rvPatrol.setAdapter(homeDialogAdapter2);
        homeDialogAdapter2.notifyDataSetChanged();

        rvHiddenDanger.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHiddenDanger.setHasFixedSize(true);
        rvHiddenDanger.setNestedScrollingEnabled(false);
        rvHiddenDanger.setFocusable(false);
        rvHiddenDanger.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        homeDialogAdapter3 = new HomeDialogAdapter(checkpointcategoryEntityList3, state, inspection);
        rvHiddenDanger.setAdapter(homeDialogAdapter3);
        homeDialogAdapter3.notifyDataSetChanged();


        // Toggles the tapped row in the first grid. Example: tap row 2, then row 5; row 2 is
        // handed back to its adapter to rebind, row 5 is selected and state holds row 5's id.
        // Tapping row 5 again deselects it and leaves state empty.
        homeDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tvName = view.findViewById(R.id.tvNames);
                // state takes the tapped id; a tap that deselects the row clears it below.
                state = String.valueOf(homeDialogAdapter.getData().get(position).getId());
                if (positionOne != -1 && positionOne != position) {
                    homeDialogAdapter.notifyItemChanged(positionOne);
                }
                // The view's selected flag decides whether this tap selects or deselects; the
                // entity's check flag does not.
                if (tvName.isSelected()) {
                    checkpointcategoryEntityList.get(position).setCheck(false);
                    state = "";
                    tvName.setTextColor(Color.parseColor("#333333"));
                    tvName.setBackgroundResource(R.drawable.bg_gray_line_360dp);
                    tvName.setSelected(false);
                } else {
                    checkpointcategoryEntityList.get(position).setCheck(true);
                    tvName.setTextColor(Color.parseColor("#4072EE"));
                    tvName.setBackgroundResource(R.drawable.bg_blue_line_360dp);
                    tvName.setSelected(true);
                }
                positionOne = position;
            }
        });

        // The same toggle for the second grid. It writes inspection, which the third grid also
        // writes, so the third grid's last tapped row is rebound and forgotten first.
        homeDialogAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tvName = view.findViewById(R.id.tvNames);
                inspection = String.valueOf(homeDialogAdapter2.getData().get(position).getId());
                // Setting positionThree back to -1 stops a later tap here from rebinding that
                // third-grid row again.
                if (positionThree != -1) {
                    homeDialogAdapter3.notifyItemChanged(positionThree);
                    positionThree = -1;
                }
                if (positionTwo != -1 && positionTwo != position) {
                    homeDialogAdapter2.notifyItemChanged(positionTwo);
                }
                if (tvName.isSelected()) {
                    homeDialogAdapter2.getData().get(position).setCheck(false);
                    inspection = "";
                    tvName.setTextColor(Color.parseColor("#333333"));
                    tvName.setBackgroundResource(R.drawable.bg_gray_line_360dp);
                    tvName.setSelected(false);
                } else {
                    homeDialogAdapter2.getData().get(position).setCheck(true);
                    tvName.setTextColor(Color.parseColor("#4072EE"));
                    tvName.setBackgroundResource(R.drawable.bg_blue_line_360dp);
                    tvName.setSelected(true);
                }
                positionTwo = position;
            }
        });

        // Mirrors the second grid's handler, clearing the second grid's last tapped row instead.
        homeDialogAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tvName = view.findViewById(R.id.tvNames);
                inspection = String.valueOf(homeDialogAdapter3.getData().get(position).getId());
                if (positionTwo != -1) {
                    homeDialogAdapter2.notifyItemChanged(positionTwo);
                    positionTwo = -1;
                }
                // When a different row was tapped last, the tapped view is first set to the
                // unselected look, so the check below always selects it, and the adapter rebinds
                // the old row. Example: positionThree is 1 and row 4 is tapped; row 4 ends
                // selected, inspection holds row 4's id and positionThree becomes 4.
                if (positionThree != -1 && positionThree != position) {
                    tvName.setTextColor(Color.parseColor("#333333"));
                    tvName.setBackgroundResource(R.drawable.bg_gray_line_360dp);
                    tvName.setSelected(false);
                    homeDialogAdapter3.notifyItemChanged(positionThree);
                }
                if (tvName.isSelected()) {
                    homeDialogAdapter3.getData().get(position).setCheck(false);
                    inspection = "";
                    tvName.setTextColor(Color.parseColor("#333333"));
                    tvName.setBackgroundResource(R.drawable.bg_gray_line_360dp);
                    tvName.setSelected(false);
                } else {
                    homeDialogAdapter3.getData().get(position).setCheck(true);
                    tvName.setTextColor(Color.parseColor("#4072EE"));
                    tvName.setBackgroundResource(R.drawable.bg_blue_line_360dp);
                    tvName.setSelected(true);
                }
                positionThree = position;
            }
        });
    }

    @OnClick({R.id.btDetermine, R.id.btReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btDetermine:
                if (homeDialogBtnClickListener != null) {
                    // Sends each grid's tapped id. A field holds an empty string if the last tap
                    // deselected a row, or the constructor's value if that grid was never tapped.
                    homeDialogBtnClickListener.onOneOnlyBtnClick(0, state, inspection);
                    // The listener is dropped after one report, so a repeat tap only closes the
                    // dialog.
                    homeDialogBtnClickListener = null;
                }
                dismiss();
                break;
            case R.id.btReset:
                if (homeDialogBtnClickListener != null) {
                    // Reset reports fixed empty values rather than clearing the grids, and it
                    // closes the dialog as well.
                    homeDialogBtnClickListener.onTwoOnlyBtnClick(0, "", 0);
                    homeDialogBtnClickListener = null;
                }
                dismiss();
                break;
        }
    }
}

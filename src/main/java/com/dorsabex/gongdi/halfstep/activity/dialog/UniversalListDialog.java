/*
 * Shows a centered list of UniversalListEntity rows with vertical dividers, reports the tapped row
 * to a UniversalListener and then closes. The list comes in through the constructor. onCreate
 * binds the RecyclerView and initView builds the adapter and click handler, so the listener can be
 * set at any time before a tap.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.UniversalListAdapter;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;

import java.util.ArrayList;
import java.util.List;

public class UniversalListDialog extends Dialog {

    @BindView(R.id.rvUniver)
    RecyclerView rvUniver;

    /**
     * Replaced by the constructor's list, which is what the adapter shows and reads back on a tap.
     */
    private List<UniversalListEntity> universalListEntityList = new ArrayList<>();

    public UniversalListDialog(@NonNull Context context, List<UniversalListEntity> universalListEntityList) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.mContext = context;
        this.universalListEntityList = universalListEntityList;

    }

    /**
     * Serves as the context for both the layout manager and the divider decoration.
     */
    private Context mContext;

    private UniversalListAdapter universalListAdapter;

    private UniversalListener universalListener;

    public void setUniversalListener(UniversalListener universalListener) {
        this.universalListener = universalListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_universal_list);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//居中显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);
        ButterKnife.bind(this);


        initView();
    }

    private void initView() {
        universalListAdapter = new UniversalListAdapter(universalListEntityList);
        rvUniver.setLayoutManager(new LinearLayoutManager(mContext));
        rvUniver.setAdapter(universalListAdapter);
        // Draws a divider between rows in the vertical list.
        rvUniver.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        universalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (universalListener != null) {
                    // Passes the position, the row's id and name, and an empty string as the last
                    // argument. With no listener set the tap is ignored and the dialog stays open.
                    universalListener.onUniversalBtnClick(position,universalListAdapter.getData().get(position).getId(),universalListAdapter.getData().get(position).getName(),"");
                    dismiss();
                }
            }
        });
    }
}

/*
 * Shows a centered, fade-animated list of PermissionsEntity items and hands the tapped item's
 * position, name and id to a HomeDialogBtnClickListener. The caller passes the list and an
 * Activity to the constructor. onCreate binds the RecyclerView and then initView attaches the
 * adapter and its child-click handler. Only taps on the tvSettingPermissions child view are
 * handled, and the dialog closes only after a listener has received the choice.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.SettingPermissionsAdapter;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.interfaces.HomeDialogBtnClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingPermissionsDialog extends Dialog {

    @BindView(R.id.rvSettingPermissions)
    RecyclerView rvSettingPermissions;

    private List<PermissionsEntity> permissionsEntityList = new ArrayList<>();

    /**
     * The passed list replaces the empty default, so it is the data the adapter shows and reads
     * back on a tap.
     */
    public SettingPermissionsDialog(@NonNull Activity activity, List<PermissionsEntity> permissionsEntityList) {
        super(activity, R.style.ShoppingTrolleyDialog);
        this.permissionsEntityList = permissionsEntityList;
        this.activity = activity;

    }

    /**
     * Used only as the context for the list's layout manager.
     */
    private Activity activity;

    private SettingPermissionsAdapter settingPermissionsAdapter;

    private HomeDialogBtnClickListener homeDialogBtnClickListener;

    public void setHomeDialogBtnClickListener(HomeDialogBtnClickListener homeDialogBtnClickListener) {
        this.homeDialogBtnClickListener = homeDialogBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_settingpermissions);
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
        settingPermissionsAdapter = new SettingPermissionsAdapter(permissionsEntityList);
        rvSettingPermissions.setLayoutManager(new LinearLayoutManager(activity));
        rvSettingPermissions.setAdapter(settingPermissionsAdapter);
        // The adapter already got this same list at construction; setNewData hands it over again
        // and the notify forces a redraw.
        settingPermissionsAdapter.setNewData(permissionsEntityList);
        settingPermissionsAdapter.notifyDataSetChanged();
        settingPermissionsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on any other child id fall through with no action.
                switch (view.getId()) {
                    case R.id.tvSettingPermissions:
                        if (homeDialogBtnClickListener != null) {
                            // Name and id are read from the adapter's data at the tapped position,
                            // which is the list from the constructor. With no listener set the tap
                            // does nothing and the dialog stays open.
                            homeDialogBtnClickListener.onTwoOnlyBtnClick(position,settingPermissionsAdapter.getData().get(position).getName(),settingPermissionsAdapter.getData().get(position).getId());
                            dismiss();
                        }
                        break;
                }
            }
        });
    }

}

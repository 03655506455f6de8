/*
 * Shows an app-update prompt as an overlay inside the activity's own content frame rather than as
 * a separate dialog window. init inflates the layout into this view and wires the buttons, and
 * setData fills in the version and HTML release notes and hides cancel for forced updates.
 * showUpdateCheckDialog attaches the overlay, and hideUpdateCheckDialog detaches it unless the
 * data marks the update as forced. Tapping update asks for file permission; once it is granted,
 * the layout starts the download service and shows a progress dialog. The context must be an
 * Activity, and a BaseActivity for the download path, because it is cast to both.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.UpdateVersionProgressDialogFragment;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.service.DownloadManagerService;
import com.dorsabex.gongdi.halfstep.utils.PermissionUtils;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.ToastUtil;
import com.runtimepermission.acp.AcpListener;

import java.util.List;

public class CheckUpdateLayout extends RelativeLayout {

    private Context context;
    private TextView tvVersion;
    private TextView tvUpdateInfo;
    private View cancel;
    private View update;
    private View viewLine;
    private UpdateEntity data;

    public CheckUpdateLayout(Context context) {
        super(context);
        init(context);
    }

    public CheckUpdateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckUpdateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // lookups below search its own subtree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_check_update, this);
        update = inflate.findViewById(R.id.tv_update);
        cancel = inflate.findViewById(R.id.tv_cancel);
        viewLine = inflate.findViewById(R.id.view_line);
        tvUpdateInfo = inflate.findViewById(R.id.tv_update_info);
        tvVersion = inflate.findViewById(R.id.tv_version);
        View ly_bg = inflate.findViewById(R.id.ly_bg);
        // Swallows clicks on the dialog body so they don't reach the dismissing outer listener
        ly_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtil.saveInt("prompt", 1);
                // Hiding comes before the download request; for a forced update the hide does
                // nothing, so the prompt stays on screen while the download runs.
                hideUpdateCheckDialog((Activity) context);
                updateApkDownLoadManager();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUpdateCheckDialog((Activity) context);
            }
        });
        // Taps on the overlay outside ly_bg count as cancel; ly_bg's empty listener keeps taps on
        // the card from reaching this one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUpdateCheckDialog((Activity) context);
            }
        });
    }

    private void updateApkDownLoadManager() {
        PermissionUtils.requestFilePermission(context, new AcpListener() {
            @Override
            public void onGranted() {
                // setData must have run before permission is granted, since data is dereferenced
                // here; an empty URL skips both the download and the progress dialog.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    DownloadManagerService.start(context, data.getUrl());
                    Log.i("FDSFSDFSDFDSF","FDSFDF2222:"+data.getUrl());
                    UpdateVersionProgressDialogFragment withdrawalServiceChargeHintDialogFragment = UpdateVersionProgressDialogFragment.newInstance();
                    withdrawalServiceChargeHintDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), UpdateVersionProgressDialogFragment.class.getSimpleName());
                    //8.0需审核应用安装权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            ToastUtil.getInstance().showToast(context.getResources().getString(R.string.setting_install_hint));
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    public void showUpdateCheckDialog(Activity activity) {
        FrameLayout viewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Adding the view again while it is still attached would throw, because it already has a
        // parent.
        viewById.addView(this);
    }

    public void hideUpdateCheckDialog(Activity activity) {
        // With no data set, the overlay is always removed; with a forced update it is never
        // removed, so none of the three dismiss paths can close it.
        if (data != null) {
            if (!data.isForceUpdate()) {
                FrameLayout viewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                viewById.removeView(this);
            }
        } else {
            FrameLayout viewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            viewById.removeView(this);
        }
    }

    public void setData(UpdateEntity data) {
        this.data = data;
        String remark = data.getRemark();
        // An empty remark leaves the layout's default text; otherwise the remark is parsed as HTML
        // and made scrollable inside the text view.
        if (!TextUtils.isEmpty(remark)) {
            Spanned spanned = Html.fromHtml(data.getRemark());
            tvUpdateInfo.setText(spanned);
            tvUpdateInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        if (!TextUtils.isEmpty(data.getVersionName()))
            tvVersion.setText(context.getResources().getString(R.string.versions_update) + data.getVersionName());
        if (data.isForceUpdate()) {
            cancel.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        } else {
            cancel.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
        }
    }
}

/*
 * Shows a centred, untitled download-progress dialog that neither the back key nor an outside
 * touch can close until a progress event reports completion or failure. onCreateDialog builds and
 * styles the window, binds the views with ButterKnife, then calls initView, which subscribes to
 * ProgressEntity events through RxBusHelper on the main thread and keeps the subscription in a
 * CompositeDisposable. Each event updates the percentage text and the bar. A negative value marks
 * failure and 100 or more marks completion; both hide the info line and allow an outside touch to
 * close the dialog. onDestroyView disposes the subscription so that later events never reach views
 * that are gone.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.fragment.BaseDialogFragment;
import com.dorsabex.gongdi.halfstep.entity.ProgressEntity;
import com.dorsabex.gongdi.halfstep.http.rxbus.OnEventListener;
import com.dorsabex.gongdi.halfstep.http.rxbus.RxBusHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 版本更新进度对话框
 */

public class UpdateVersionProgressDialogFragment extends BaseDialogFragment {

    @BindView(R.id.progressDownload)
    ProgressBar progressDownload;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_status)
    TextView tvProgressStatus;
    @BindView(R.id.tv_progress_info)
    TextView tvProgressInfo;

    private CompositeDisposable compositeDisposable;

    /**
     * Arguments are an empty Bundle; the dialog needs no input because all of its progress arrives
     * through the event bus.
     */
    public static UpdateVersionProgressDialogFragment newInstance() {
        Bundle args = new Bundle();

        UpdateVersionProgressDialogFragment fragment = new UpdateVersionProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_version_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches are ignored at first; only a failure or completion event turns this back
        // on.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog spans the full screen width and sits vertically centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade_and_zoom);

        // Binding must come after setContentView and before initView, because initView writes
        // straight to the bound views.
        ButterKnife.bind(this, dialog);

        initView();

        //拦截返回键，下载过程中不可关闭对话框
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open; every other key
                // returns false and is handled as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });


        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // A fresh container is made each time the dialog is created, and dispose later releases it
        // with the subscription it holds.
        compositeDisposable = new CompositeDisposable();

        tvProgressStatus.setText("下载");
        tvProgressInfo.setText("正在下载中，请稍后...");
        tvProgress.setText("0%");

        RxBusHelper.doOnMainThread(ProgressEntity.class, compositeDisposable, new OnEventListener<ProgressEntity>() {
            @Override
            public void onEvent(ProgressEntity progressEntity) {

                int progress = progressEntity.getProgress();
                // A failed download leaves the bar where it was and lets a touch outside close it.
                if (progress < 0) {
                    tvProgressStatus.setText("下载失败");
                    tvProgressInfo.setVisibility(View.GONE);
                    getDialog().setCanceledOnTouchOutside(true);
                    return;
                }
                // For example, progress 42 shows "42%" and moves the bar to 42.
                tvProgress.setText(progress + "%");
                progressDownload.setProgress(progress);

                // The bar and the text have already been updated by this point, so completion
                // shows the final value, such as 100%, before the status changes.
                if (progress >= 100) {
                    tvProgressStatus.setText("下载完成");
                    tvProgressInfo.setVisibility(View.GONE);
                    getDialog().setCanceledOnTouchOutside(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before super tears down the views, so no event can touch an
        // unbound view.
        dispose();

        super.onDestroyView();
    }

    protected void dispose() {
        // The null check and the reset to null make a second call do nothing.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}

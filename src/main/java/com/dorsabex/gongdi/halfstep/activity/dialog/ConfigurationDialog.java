/*
 * Shows a two-choice dialog whose pre-checked radio button follows the is_all flag given to the
 * constructor. A tap reports the choice to a ConfigurationListener as a boolean, false for
 * rbGeneral and true for rbMajor, and then closes the dialog. The listener has to be set through
 * setConfigurationListener before the tap, or nothing is reported.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.interfaces.ConfigurationListener;

public class ConfigurationDialog extends Dialog {

    private ConfigurationListener configurationListener;
    @BindView(R.id.rgGrade)
    RadioGroup rgGrade;
    @BindView(R.id.rbGeneral)
    RadioButton rbGeneral;
    @BindView(R.id.rbMajor)
    RadioButton rbMajor;
    /**
     * Only initView reads this, to pick the starting button; later taps do not change it.
     */
    private boolean is_all;

    public void setConfigurationListener(ConfigurationListener configurationListener) {
        this.configurationListener = configurationListener;
    }

    private boolean grade = false;

    public ConfigurationDialog(@NonNull Context context, boolean is_all) {
        super(context, R.style.ShoppingTrolleyDialog);
        this.is_all = is_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_configuration);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style_fade);//设置窗口弹出动画
        // Binding comes after setContentView so the ids can be found, and initView follows because
        // it uses the bound buttons.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // true pre-checks rbMajor and false pre-checks rbGeneral, the same mapping the click
        // handlers report.
        if (!is_all){
            rbGeneral.setChecked(true);
        }else if (is_all){
            rbMajor.setChecked(true);
        }

        rbGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap only checks the button, and the dialog stays open
                // because dismiss sits inside this check.
                if (configurationListener != null){
                    configurationListener.onConfigurationBtnClick(false);
                    dismiss();
                }
            }
        });

        rbMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (configurationListener != null){
                    configurationListener.onConfigurationBtnClick(true);
                    dismiss();
                }
            }
        });
    }
}

/*
 * Shows a centered, full-width consent dialog that an outside tap cannot close. Its body text
 * carries two tappable spans that open the agreement and privacy pages through
 * SimpleWebViewActivity, started from the stored Activity. The yes and no callbacks are set by the
 * caller and invoked from onViewClicked when tv_ok or tv_cancel is tapped. Neither tap dismisses
 * the dialog in this class, so the caller's callbacks decide what happens next.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.mine.SimpleWebViewActivity;
import com.dorsabex.gongdi.halfstep.interfaces.OnResultValueClickListener;

public class PrivacyDialog extends Dialog {


    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ed_content)
    TextView ed_content;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private OnResultValueClickListener onOneBtnClickListener;

    private Activity mContext ;

    /**
     * Takes an Activity rather than a plain Context and keeps it in mContext, which the link spans
     * pass to SimpleWebViewActivity.start.
     */
    public PrivacyDialog(Activity context) {
        super(context, R.style.ShoppingTrolleyDialog);
        mContext = context;
    }


    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Outside taps are ignored, so the user has to pick a button or press Back, which Dialog
        // still honours by default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style);
        ButterKnife.bind(this);
        initView();
    }

    public void setOnOneBtnClickListener(OnResultValueClickListener onOneBtnClickListener) {
        this.onOneBtnClickListener = onOneBtnClickListener;
    }

    private void initView() {
        String textTips = "       请你务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，我们需要收集你的设备信息、当前位置信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                "     你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意,请点击“同意”开始接受我们的服务。";

        // These markers must appear verbatim in textTips. indexOf finds the bracketed forms in the
        // second sentence, because the first sentence quotes the same names with curly quotes. If
        // a marker were missing, indexOf would return -1 and setSpan would reject the range.
        String contentOne = "《服务协议》";
        String contentTwo = "《隐私政策》";
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textTips);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SimpleWebViewActivity.start(mContext,"http://app.example:888/#/registration","");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in a fixed blue with no underline, in place of ClickableSpan's
                // default link colour and underline.
                ds.setColor(Color.parseColor("#4072EE"));
                ds.setUnderlineText(false);
            }
        };
        // The end index is start plus the marker length, for example start + 6 for the six
        // characters of 《服务协议》. SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is
        // inserted at either edge.
        spannableBuilder.setSpan(clickableSpanOne, textTips.indexOf(contentOne), textTips.indexOf(contentOne) + contentOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanOne2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SimpleWebViewActivity.start(mContext,"http://app.example:888/#/privacy","");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4072EE"));
                ds.setUnderlineText(false);
            }
        };
        spannableBuilder.setSpan(clickableSpanOne2, textTips.indexOf(contentTwo), textTips.indexOf(contentTwo) + contentTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans, and without it the
        // spans would be drawn but would never fire.
        ed_content.setMovementMethod(LinkMovementMethod.getInstance());
        ed_content.setText(spannableBuilder);




    }


    /**
     * 取消按钮被点击了的监听器
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }


    /**
     * 确定按钮被点击了的监听器
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }


    /**
     * Each branch calls its callback only when one has been set, so with none set a tap changes
     * nothing and the dialog stays open.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.ed_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                break;
            case R.id.tv_ok:
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
                break;

        }
    }

}

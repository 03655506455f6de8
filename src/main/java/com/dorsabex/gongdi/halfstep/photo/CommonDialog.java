/*
 * A centred dialog built on the flyco BaseDialog that shows either one close button or a pair of
 * left and right buttons. Its chainable setters only store values in fields. onCreateView inflates
 * the layout and looks up the views, then setUiBeforShow copies the stored values onto them and
 * wires the click handlers, so values set after that point do not reach the views. The dialog type
 * fixed at construction decides which button row is visible and how many values the varargs button
 * setters accept.
 */
package com.dorsabex.gongdi.halfstep.photo;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dorsabex.gongdi.halfstep.R;

public class CommonDialog extends BaseDialog<CommonDialog> {
    private View viewTitle;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvBtnLeft;
    private TextView mTvBtnRight;
    private TextView mTvBtnClose;
    private LinearLayout rel_two;

    /**
     * Title and content sizes are in sp, because setUiBeforShow applies them with COMPLEX_UNIT_SP.
     */
    private int mTitleTextColor = 0xFF333333;
    private float mTitleTextSize = 17;
    private String mTitle;
    protected boolean mIsTitleShow = true;
    protected boolean isDimiss = true;
    /**
     * 0x10 is Gravity.CENTER_VERTICAL, so content is vertically centred until contentGravity
     * replaces it.
     */
    private int mContentGravity = 0x10;
    private int mContentTextColor = 0xFF696969;
    private float mContentTextSize = 15;
    private String mContent;
    /**
     * These are the default cancel and confirm labels. btnText replaces the close label for ONE,
     * or the left and right labels for TWO.
     */
    private String mBtnLeftText = "取消";
    private String mBtnRightText = "确定";
    private String mBtnCloseText = "确定";
    private int mLeftBtnTextColor = 0xFF006A2C;
    private int mRightBtnTextColor = 0xFF333333;
    private int mCloseBtnTextColor = 0xFF006A2C;
    private float mLeftBtnTextSize = 18;
    private float mRightBtnTextSize = 18;
    private float mCloseBtnTextSize = 18;
    /**
     * The corner radius is in dp and is converted with dp2px only when onCreateView builds the
     * background, so cornerRadius and bgColor must be set before the view is created.
     */
    private float mCornerRadius = 5;
    private int mBgColor = 0xFFFFFFFF;
    private OnBtnClickL mOnBtnLeftClickL;
    private OnBtnClickL mOnBtnRightClickL;
    private OnBtnClickL mOnBtnCloseClickL;
    /**
     * The type is set only in the constructors and read by every switch below. A null type would
     * make those switches throw NullPointerException.
     */
    private DialogType dialogType;

    public enum DialogType {
        ONE, TWO
    }

    /**
     * Defaults to the two-button layout and leaves the window attributes as BaseDialog sets them.
     */
    public CommonDialog(Context context) {
        super(context);
        dialogType = DialogType.TWO;
    }

    /**
     * Centres the window and sets its size to 300 by 300. WindowManager.LayoutParams takes these
     * as pixels, not dp. getWindow is usable here because the Dialog constructor has already
     * created the window.
     */
    public CommonDialog(Context context, DialogType dialogType) {
        super(context);
        this.dialogType = dialogType;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = 300;
        lp.height = 300;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public View onCreateView() {
        // Sets BaseDialog's width scale to 0.8 before the content view is built.
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_common, null);
        // Builds the rounded background from the current colour and radius, so later bgColor or
        // cornerRadius calls do not change an already created view.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(mBgColor, dp2px(mCornerRadius)));
        mTvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        mTvContent = (TextView) inflate.findViewById(R.id.tv_content);
        viewTitle = inflate.findViewById(R.id.view_title);
        mTvBtnLeft = (TextView) inflate.findViewById(R.id.tv_cancel);
        mTvBtnRight = (TextView) inflate.findViewById(R.id.tv_confirm);
        mTvBtnClose = (TextView) inflate.findViewById(R.id.tv_close);
        rel_two = (LinearLayout) inflate.findViewById(R.id.rel_two);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The title and its separator view are shown or hidden together.
        viewTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);

        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        // A scrolling movement method lets long content scroll inside the TextView instead of
        // growing the dialog.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // No extra spacing and a multiplier of 1.0 give normal line spacing.
        mTvContent.setLineSpacing(0, 1.0f);

        mTvBtnLeft.setText(mBtnLeftText);
        mTvBtnRight.setText(mBtnRightText);
        mTvBtnClose.setText(mBtnCloseText);
        mTvBtnLeft.setTextColor(mLeftBtnTextColor);
        mTvBtnRight.setTextColor(mRightBtnTextColor);
        mTvBtnClose.setTextColor(mCloseBtnTextColor);
        mTvBtnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLeftBtnTextSize);
        mTvBtnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, mRightBtnTextSize);
        mTvBtnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCloseBtnTextSize);
        // Each button dismisses first when isDimiss is true, then runs its callback. With isDimiss
        // false the dialog stays open but the callback still runs, and a null callback just skips
        // that step.
        mTvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDimiss) {
                    dismiss();
                }
                if (mOnBtnLeftClickL != null) {
                    mOnBtnLeftClickL.onBtnClick();
                }
            }
        });
        mTvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDimiss) {
                    dismiss();
                }
                if (mOnBtnRightClickL != null) {
                    mOnBtnRightClickL.onBtnClick();
                }
            }
        });
        mTvBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDimiss) {
                    dismiss();
                }
                if (mOnBtnCloseClickL != null) {
                    mOnBtnCloseClickL.onBtnClick();
                }
            }
        });
        // ONE hides the two-button row and shows only the close button; TWO does the reverse. All
        // three buttons are wired regardless of type.
        switch (dialogType) {
            case ONE:
                rel_two.setVisibility(View.GONE);
                mTvBtnClose.setVisibility(View.VISIBLE);
                break;
            case TWO:
                rel_two.setVisibility(View.VISIBLE);
                mTvBtnClose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public CommonDialog title(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public CommonDialog titleTextSize(float titleTextSize_SP) {
        mTitleTextSize = titleTextSize_SP;
        return this;
    }

    public CommonDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public CommonDialog content(String content) {
        mContent = content;
        return this;
    }

    public CommonDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public CommonDialog isDimiss(boolean isDimiss) {
        this.isDimiss = isDimiss;
        return this;
    }

    public CommonDialog contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    public CommonDialog contentTextSize(float contentTextSize_SP) {
        mContentTextSize = contentTextSize_SP;
        return this;
    }

    public CommonDialog cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        return this;
    }

    public CommonDialog bgColor(int bgColor) {
        mBgColor = bgColor;
        return this;
    }

    /**
     * The number of labels must match the type. For example, on TWO, btnText("No", "Yes") sets the
     * left label to "No" and the right to "Yes", while btnText("OK") throws IllegalStateException.
     */
    public CommonDialog btnText(String... btnTexts) {
        switch (dialogType) {
            case ONE:
                if (btnTexts.length != 1)
                    throw new IllegalStateException(" range of param btnTexts length is 1");
                mBtnCloseText = btnTexts[0];
                break;
            case TWO:
                if (btnTexts.length != 2)
                    throw new IllegalStateException(" range of param btnTexts length is 2");
                mBtnLeftText = btnTexts[0];
                mBtnRightText = btnTexts[1];
                break;
            default:
                break;
        }

        return this;
    }

    /**
     * Follows the same length rule as btnText: one colour goes to the close button for ONE, two go
     * to left then right for TWO.
     */
    public CommonDialog btnTextColor(int... btnTextColors) {
        switch (dialogType) {
            case ONE:
                if (btnTextColors.length != 1)
                    throw new IllegalStateException(" range of param btnTextColors length is 1");
                mCloseBtnTextColor = btnTextColors[0];
                break;
            case TWO:
                if (btnTextColors.length != 2)
                    throw new IllegalStateException(" range of param btnTextColors length is 2");
                mLeftBtnTextColor = btnTextColors[0];
                mRightBtnTextColor = btnTextColors[1];
                break;
            default:
                break;
        }

        return this;
    }

    /**
     * Sizes are in sp and follow the same length rule: one value for ONE, left then right for TWO.
     */
    public CommonDialog btnTextSize(float... btnTextSizes) {

        switch (dialogType) {
            case ONE:
                if (btnTextSizes.length != 1)
                    throw new IllegalStateException(" range of param btnTextSizes length is 1");
                mCloseBtnTextSize = btnTextSizes[0];
                break;
            case TWO:
                if (btnTextSizes.length != 2)
                    throw new IllegalStateException(" range of param btnTextSizes length is 2");
                mLeftBtnTextSize = btnTextSizes[0];
                mRightBtnTextSize = btnTextSizes[1];
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Unlike the other setters this one is not chainable. For ONE it sets the close callback, and
     * for TWO the left and right callbacks in that order. Null entries are allowed because the
     * click handlers check for null.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        switch (dialogType) {
            case ONE:
                if (onBtnClickLs.length != 1)
                    throw new IllegalStateException(" range of param onBtnClickLs length is 1");
                mOnBtnCloseClickL = onBtnClickLs[0];
                break;
            case TWO:
                if (onBtnClickLs.length != 2)
                    throw new IllegalStateException(" range of param onBtnClickLs length is 2");
                mOnBtnLeftClickL = onBtnClickLs[0];
                mOnBtnRightClickL = onBtnClickLs[1];
                break;
            default:
                break;
        }
    }

}

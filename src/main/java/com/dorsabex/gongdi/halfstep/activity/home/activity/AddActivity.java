/*
 * Single-field edit screen. It shows a title and a starting name taken from the intent extras
 * "title" and "name". Save hands the edited name back to the caller under "name" with result code
 * 2 and rejects empty input. Back closes the screen without setting a result. Both paths hide the
 * soft keyboard first if it is showing.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.utils.SoftKeyboardUtils;

public class AddActivity extends BaseActivity {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private String name;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        tvTitle.setText(title);
        etName.setText(name);
        // The action text is set to save, whatever the layout shows.
        tvAdd.setText("保存");

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                boolean softShowing = SoftKeyboardUtils.isSoftShowing(this);
                if (softShowing) {
                    SoftKeyboardUtils.hideSystemSoftKeyboard(this);
                }

                finish();
                break;
            case R.id.tvAdd:

                // Only a zero-length entry is rejected; TextUtils.isEmpty checks length only, so "
                // " is accepted and returned as is.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("信息不能为空");
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("name", etName.getText().toString());
                    // Result code 2 is the value the caller must match; the text is returned
                    // untrimmed.
                    setResult(2, mIntent);

                    boolean softShowing1 = SoftKeyboardUtils.isSoftShowing(this);
                    if (softShowing1) {
                        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
                    }

                    finish();
                }

                break;
        }
    }
}

/*
 * Lets the user type a custom question and returns it to the caller together with the parent_id,
 * nameOne and nameTwo extras it was opened with. The typed text goes back under "name", the parent
 * id as a string under "id", and "type" is fixed to "2"; back and cancel close without setting a
 * result.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

/**
 * 自定义问题
 * Parent_id
 */

public class CustomQuestionActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
/**
 * Becomes 0 when the caller sent no "parent_id" extra.
 */
Integer parent_id;
    private String nameOne,nameTwo;
    @BindView(R.id.etChangeRemark)
    EditText etChangeRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_question;
    }

    @Override
    protected void initView() {
        tvTitle.setText("自定义问题");
        parent_id = getIntent().getIntExtra("parent_id",0);
        nameOne = getIntent().getStringExtra("nameOne");
        nameTwo = getIntent().getStringExtra("nameTwo");
        Log.i("jfldjf","ajfildjkf:"+parent_id);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ivBack, R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSure:
                // Adds to the incoming intent, so its own extras travel back as well, with values
                // replaced where keys match.
                setResult(1, getIntent().putExtra("id", String.valueOf(parent_id)).putExtra("name", etChangeRemark.getText().toString())
                        .putExtra("nameOne", nameOne).putExtra("nameTwo", nameTwo).putExtra("type", "2"));
                finish();
                break;
        }
    }
}

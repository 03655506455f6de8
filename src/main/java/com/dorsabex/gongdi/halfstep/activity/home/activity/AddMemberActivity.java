/*
 * Offers two ways to add a member to a project: searching by phone number or scanning a QR code.
 * The project ID comes from start() and is passed on only to the phone search screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String projectId;


    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra("projectId", projectId);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        tvTitle.setText("添加成员");
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tvPhoneNmumber, R.id.llQRCode, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPhoneNmumber:
                // Forwards the project so the search and add-user screens know which project the
                // member joins.
                SearchForMembersActivity.start(mContext, projectId);
                break;
            case R.id.llQRCode:
                // The QR screen is started with two empty strings rather than this project's ID.
                ProjectZxingActivity.start(mContext, "", "");
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}

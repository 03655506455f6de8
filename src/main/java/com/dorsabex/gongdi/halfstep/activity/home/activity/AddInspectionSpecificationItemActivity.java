/*
 * Creates a new check-table item or renames an existing one, depending on the "state" extra.
 * initView reads the item's context from the intent and fills the name field. Tapping tvAdd
 * rejects an empty name, then posts a new item in add mode (state 1) or updates the name by ID in
 * any other mode. Both success callbacks set result 1 and close, so the caller can tell that
 * something changed.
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
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.GetChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PostChecktablesEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionSpecificationContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.InspectionSpecificationPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;

public class AddInspectionSpecificationItemActivity extends MvpBaseActivity<InspectionSpecificationContract.Presenter> implements InspectionSpecificationContract.View {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private LoginEntity loginEntity;
    /**
     * Item context from the intent; all of these default to 0 when the extra is absent.
     */
    private int project_type;
    private int type;
    /**
     * In add mode this is the parent item's ID, with 0 meaning no parent. In edit mode it is the
     * ID of the item being renamed.
     */
    private int id;
    /**
     * Any value other than 1, including the default 0, takes the edit path.
     */
    private int state;//1添加  2编辑
    private String name;
    private String title;
    private int level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_inspection_specification_item;
    }

    @Override
    protected void initView() {
        tvAdd.setText("完成");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        Intent intent = getIntent();
        project_type = intent.getIntExtra("project_type", 0);
        type = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("id", 0);
        state = intent.getIntExtra("state", 0);
        level = intent.getIntExtra("level", 0);
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        // Title and current name come from the caller; in add mode a missing "name" extra leaves
        // the field empty.
        tvTitle.setText(title);
        etName.setText(name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected InspectionSpecificationContract.Presenter getPresenter() {
        return new InspectionSpecificationPersenter();
    }

    @Override
    public void postChecktables(Object response) {
        // Result 1 tells the caller to refresh its list; the edit callback below does the same.
        setResult(1);
        finish();
    }

    @Override
    public void getChecktables(List<GetChecktablesEntity> getChecktablesEntityList) {

    }

    @Override
    public void deleteChecktables(Object response) {

    }

    @Override
    public void putChecktables(Object response) {
        setResult(1);
        finish();
    }

    @OnClick({R.id.tvAdd, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Only an empty string is rejected here; a name made only of spaces still passes.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入内容");
                    return;
                }
                if (state == 1) {//添加
                    PostChecktablesEntity postChecktablesEntity = new PostChecktablesEntity();
                    postChecktablesEntity.setProject_type(project_type);
                    postChecktablesEntity.setType(type);
                    // An id of 0 sends a null parent, which marks the new item as top level; any
                    // other value makes it a child of that item.
                    if (id != 0) {
                        postChecktablesEntity.setParent_id(id);
                    } else {
                        postChecktablesEntity.setParent_id(null);
                    }
                    postChecktablesEntity.setLevel(level);
                    postChecktablesEntity.setName(etName.getText().toString());
                    //传参直接调用接口
                    mPresenter.postChecktables(postChecktablesEntity, loginEntity.getAccess());
                } else {
                    //编辑
                    mPresenter.putChecktables(id, etName.getText().toString(), loginEntity.getAccess());
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}

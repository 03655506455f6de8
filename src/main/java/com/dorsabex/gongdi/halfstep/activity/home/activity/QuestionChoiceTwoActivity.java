/*
 * Lets the user pick a question type from a three-level tree of check-table categories. initView
 * reads the "types" extra and the stored login, and initData asks the presenter for the tables.
 * getChecktables then rebuilds the returned tree so that every leaf carries its two ancestors'
 * names, and every middle node ends with an extra "添加自定义问题" (add custom question) leaf. refresh
 * hands the rebuilt tree to an expandable grid adapter. The search button opens
 * SearchQuestionActivity, and a result from it is passed back to this screen's caller before the
 * screen closes.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.QuestionChoiceTwoAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AllCheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.GetHdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.InspectionPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionChoiceTwoActivity extends MvpBaseActivity<InspectionContract.Presenter> implements InspectionContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvQuestionsSet)
    RecyclerView rvQuestionsSet;
    /**
     * Top-level nodes rebuilt by getChecktables. Each call appends to this list rather than
     * replacing it, and refresh shows the whole list.
     */
    private List<CheckTablesEntity> checkTablesEntityList = new ArrayList<>();
    private LoginEntity loginEntity;
    private int types;
    /**
     * Static handle to the current instance, set in initView, so other code can reach this screen.
     */
    public static QuestionChoiceTwoActivity questionChoiceTwoActivity;
    /**
     * Scratch list for the second-level children of one top-level node; getChecktables replaces it
     * with a new list for each top-level node.
     */
    private List<CheckTablesEntity.subs> checkTablesEntityList3 = new ArrayList<>();
    /**
     * Scratch list for the leaves of one second-level node; getChecktables replaces it with a new
     * list for each second-level node.
     */
    private List<CheckTablesEntity.subs.subss> checkTablesEntityList4 = new ArrayList<>();
    /**
     * Created when the field is initialised, so it exists before initView attaches it to the
     * RecyclerView.
     */
    QuestionChoiceTwoAdapter questionChoiceTwoAdapter = new QuestionChoiceTwoAdapter(TreeRecyclerType.SHOW_EXPAND);

    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionChoiceTwoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_choice_two;
    }

    @Override
    protected void initView() {
        questionChoiceTwoActivity = this;
        tvTitle.setText("问题类型");
        // Defaults to 0 when the caller sent no "types" extra; the value becomes the first
        // argument of the table request.
        types = getIntent().getIntExtra("types", 0);
        // May be null when nothing is stored under "LOGIN"; initData checks for that before
        // sending any request.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        rvQuestionsSet.setLayoutManager(new GridLayoutManager(this, 6));
        rvQuestionsSet.setItemAnimator(new DefaultItemAnimator());
        rvQuestionsSet.setAdapter(questionChoiceTwoAdapter);
    }

    @Override
    protected void initData() {
        // Without a stored login no request is made and the grid stays empty.
        if (loginEntity != null) {
            mPresenter.getchecktables(
                    String.valueOf(types),
                    "1",
                    loginEntity.getAccess()
            );
        }

    }

    @OnClick({R.id.ivBack, R.id.tvSeach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSeach:
                Intent intent = new Intent(this, SearchQuestionActivity.class);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected InspectionContract.Presenter getPresenter() {
        return new InspectionPersenter();
    }

    @Override
    public void getAllCheckTables(List<AllCheckTablesEntity> inspectionEntityList) {

    }

    @Override
    public void getChecktables(List<CheckTablesEntity> checkTablesEntityLists) {

        // Each node is copied field by field into new entity objects, not reused. The getSubs list
        // at each level must be non-null, or the size call throws a NullPointerException.
        for (int i = 0; i < checkTablesEntityLists.size(); i++) {

            checkTablesEntityList3 = new ArrayList<>();

            CheckTablesEntity checkTablesEntity = new CheckTablesEntity();

            checkTablesEntity.setId(checkTablesEntityLists.get(i).getId());
            checkTablesEntity.setName(checkTablesEntityLists.get(i).getName());
            checkTablesEntity.setParent_id(checkTablesEntityLists.get(i).getParent_id());
            checkTablesEntity.setType(checkTablesEntityLists.get(i).getType());
            checkTablesEntity.setLevel(checkTablesEntityLists.get(i).getLevel());


            for (int j = 0; j < checkTablesEntityLists.get(i).getSubs().size(); j++) {

                List<CheckTablesEntity.subs> subsList = checkTablesEntityLists.get(i).getSubs();

                checkTablesEntityList4 = new ArrayList<>();

                CheckTablesEntity.subs subsProjectUser = new CheckTablesEntity.subs();

                subsProjectUser.setId(subsList.get(j).getId());
                subsProjectUser.setName(subsList.get(j).getName());
                subsProjectUser.setParent_id(subsList.get(j).getParent_id());
                subsProjectUser.setType(subsList.get(j).getType());
                subsProjectUser.setLevel(subsList.get(j).getLevel());

                for (int k = 0; k < checkTablesEntityLists.get(i).getSubs().get(j).getSubs().size(); k++) {

                    List<CheckTablesEntity.subs.subss> subsList2 = checkTablesEntityLists.get(i).getSubs().get(j).getSubs();

                    CheckTablesEntity.subs.subss subsProQues = new CheckTablesEntity.subs.subss();

                    subsProQues.setId(subsList2.get(k).getId());
                    subsProQues.setName(subsList2.get(k).getName());
                    subsProQues.setParent_id(subsList2.get(k).getParent_id());
                    subsProQues.setType(subsList2.get(k).getType());
                    subsProQues.setLevel(subsList2.get(k).getLevel());

                    // Copies the top-level and second-level names onto the leaf, so a chosen leaf
                    // can report its full path without walking back up the tree.
                    subsProQues.setNameTwo(checkTablesEntityLists.get(i).getName());
                    subsProQues.setNameThree(subsList.get(j).getName());

                    checkTablesEntityList4.add(subsProQues);

                }

                // Sentinel leaf appended after the real ones. For example, a middle node with 3
                // leaves ends up with 4 children; the last one has id -1, its parent's id as
                // parent_id, type 1 and level 3.
                CheckTablesEntity.subs.subss subsProQues2 = new CheckTablesEntity.subs.subss();
                subsProQues2.setId(-1);
                subsProQues2.setName("添加自定义问题");
                subsProQues2.setNameTwo(checkTablesEntityLists.get(i).getName());
                subsProQues2.setNameThree(subsList.get(j).getName());
                subsProQues2.setParent_id(subsList.get(j).getId());
                subsProQues2.setType(1);
                subsProQues2.setLevel(3);

                checkTablesEntityList4.add(subsProQues2);

                subsProjectUser.setSubs(checkTablesEntityList4);

                checkTablesEntityList3.add(subsProjectUser);

            }

            // Attaches the children only after the inner loop has filled checkTablesEntityList3
            // for this node.
            checkTablesEntity.setSubs(checkTablesEntityList3);

            checkTablesEntityList.add(checkTablesEntity);

        }

        refresh(checkTablesEntityList);

    }

    private void refresh(List<CheckTablesEntity> cityBeen) {
        // Posts the change to the UI thread, so the adapter is updated there whichever thread
        // delivers the presenter callback.
        runOnUiThread(() -> {
            // The tree library turns the nested beans into TreeItems, and replaceAllItem swaps out
            // everything the adapter showed before.
            List<TreeItem> items = ItemHelperFactory.createItems(cityBeen);
            questionChoiceTwoAdapter.getItemManager().replaceAllItem(items);
        });
    }

    @Override
    public void postHdpool(Object hdpoolEntityList) {

    }

    @Override
    public void getHdpool(GetHdPoolEntity getHdPoolEntity) {

    }

    @Override
    public void putHdPool(Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 1 and 2 from the search screen are handled the same way. Both are forwarded
        // to this screen's caller as result code 1, with the same five string extras copied from
        // data.
        if (requestCode == 1 && resultCode == 1) {
            // Puts the extras onto this activity's own launching Intent and returns that Intent as
            // the result.
            setResult(1, getIntent()
                    .putExtra("id", data.getStringExtra("id"))
                    .putExtra("name", data.getStringExtra("name"))
                    .putExtra("nameOne", data.getStringExtra("nameOne"))
                    .putExtra("nameTwo", data.getStringExtra("nameTwo"))
                    .putExtra("type", data.getStringExtra("type")));
            finish();
        }

        if (requestCode == 1 && resultCode == 2) {
            setResult(1, getIntent()
                    .putExtra("id", data.getStringExtra("id"))
                    .putExtra("name", data.getStringExtra("name"))
                    .putExtra("nameOne", data.getStringExtra("nameOne"))
                    .putExtra("nameTwo", data.getStringExtra("nameTwo"))
                    .putExtra("type", data.getStringExtra("type")));
            finish();
        }

    }
}

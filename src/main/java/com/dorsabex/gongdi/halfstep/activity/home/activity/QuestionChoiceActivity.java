/*
 * Lists check-table question categories in a RecyclerView and returns the user's chosen question
 * to the screen that started it. initData asks InspectionPersenter for the tables using the types
 * extra and the stored login token, so it needs initView to have loaded loginEntity and built the
 * adapter first. The presenter answers through getChecktables, which copies the three-level tree
 * into new entities, adds a custom-question entry under each second-level node and hands the list
 * to QuestionChoiceAdapter. Searching opens SearchQuestionActivity for a result, and a matching
 * result is passed on to the caller before this screen closes.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.QuestionChoiceAdapter;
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

/**
 * 问题类型
 */
public class QuestionChoiceActivity extends MvpBaseActivity<InspectionContract.Presenter> implements InspectionContract.View{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvQuestionsSet)
    RecyclerView rvQuestionsSet;
    /**
     * Read from the "types" extra with default 0; start puts no extras, so a screen opened through
     * it requests type "0".
     */
    private int types;
    /**
     * Expected to be stored under "LOGIN"; initData reads its access token without a null check.
     */
    private LoginEntity loginEntity;
    private QuestionChoiceAdapter questionChoiceAdapter;
    /**
     * Same list instance the adapter was built with. getChecktables only appends to it and never
     * clears it, so a second response adds its categories after the first.
     */
    private List<CheckTablesEntity> checkTablesEntityList = new ArrayList<>();
    /**
     * Scratch lists that getChecktables rebuilds for every parent node. Each finished list is
     * attached through setSubs, so a fresh one is needed per parent rather than one reused list.
     */
    private List<CheckTablesEntity.subs> checkTablesEntityList3;
    private List<CheckTablesEntity.subs.subss> checkTablesEntityList4;

    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionChoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_choice;
    }

    @Override
    protected void initView() {
        tvTitle.setText("问题类型");
        types = getIntent().getIntExtra("types",0);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        questionChoiceAdapter = new QuestionChoiceAdapter(this,checkTablesEntityList);
        rvQuestionsSet.setLayoutManager(new LinearLayoutManager(this));
        rvQuestionsSet.setAdapter(questionChoiceAdapter);
    }

    @Override
    protected void initData() {
        // The second argument is always the string "1"; the reply is delivered to getChecktables.
        mPresenter.getchecktables(String.valueOf(types),"1",loginEntity.getAccess());
    }

    @Override
    protected InspectionContract.Presenter getPresenter() {
        return new InspectionPersenter();
    }

    /**
     * Empty View callbacks required by InspectionContract.View; this screen acts only on
     * getChecktables.
     */
    @Override
    public void getAllCheckTables(List<AllCheckTablesEntity> allCheckTablesEntityList) {

    }

    /**
     * Deep-copies only id, name, parent_id, type and level at each of the three levels. Example: a
     * top category with two subs holding three and zero items yields subs with four and one items,
     * each ending in the custom entry.
     */
    @Override
    public void getChecktables(List<CheckTablesEntity> checkTablesEntities) {
        for (int i = 0; i<checkTablesEntities.size(); i++){
            checkTablesEntityList3 = new ArrayList<>();
            CheckTablesEntity checkTablesEntity = new CheckTablesEntity();
            checkTablesEntity.setId(checkTablesEntities.get(i).getId());
            checkTablesEntity.setName(checkTablesEntities.get(i).getName());
            checkTablesEntity.setParent_id(checkTablesEntities.get(i).getParent_id());
            checkTablesEntity.setType(checkTablesEntities.get(i).getType());
            checkTablesEntity.setLevel(checkTablesEntities.get(i).getLevel());
            for (int j = 0;j<checkTablesEntities.get(i).getSubs().size();j++){
                List<CheckTablesEntity.subs> subsList = checkTablesEntities.get(i).getSubs();
                checkTablesEntityList4 = new ArrayList<>();
                CheckTablesEntity.subs subs = new CheckTablesEntity.subs();
                subs.setId(subsList.get(j).getId());
                subs.setName(subsList.get(j).getName());
                subs.setParent_id(subsList.get(j).getParent_id());
                subs.setType(subsList.get(j).getType());
                subs.setLevel(subsList.get(j).getLevel());
                for (int k = 0; k<checkTablesEntities.get(i).getSubs().get(j).getSubs().size();k++){
                    List<CheckTablesEntity.subs.subss> subss = checkTablesEntities.get(i).getSubs().get(j).getSubs();
                    CheckTablesEntity.subs.subss subs4 = new CheckTablesEntity.subs.subss();
                    subs4.setId(subss.get(k).getId());
                    subs4.setName(subss.get(k).getName());
                    subs4.setParent_id(subss.get(k).getParent_id());
                    subs4.setType(subss.get(k).getType());
                    subs4.setLevel(subss.get(k).getLevel());
                    checkTablesEntityList4.add(subs4);
                }
                // 每个二级分类末尾追加“添加自定义问题”入口
                CheckTablesEntity.subs.subss subs2 = new CheckTablesEntity.subs.subss();
                // Id -1, type 1 and level 3 are fixed here rather than taken from the response;
                // parent_id ties the entry to the second-level node it closes.
                subs2.setId(-1);
                subs2.setName("添加自定义问题");
                subs2.setParent_id(subsList.get(j).getId());
                subs2.setType(1);
                subs2.setLevel(3);
                checkTablesEntityList4.add(subs2);
                subs.setSubs(checkTablesEntityList4);
                checkTablesEntityList3.add(subs);
            }
            checkTablesEntity.setSubs(checkTablesEntityList3);
            checkTablesEntityList.add(checkTablesEntity);

        }

        // The adapter receives the same list it already holds, then is told to redraw every row.
        questionChoiceAdapter.setNewData(checkTablesEntityList);
        questionChoiceAdapter.notifyDataSetChanged();
    }


    @Override
    public void postHdpool(Object object) {

    }

    @Override
    public void getHdpool(GetHdPoolEntity getHdPoolEntity) {

    }

    @Override
    public void putHdPool(Object object) {

    }

    @OnClick({R.id.ivBack, R.id.tvSeach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSeach:
                // Request code 1 is the only one that onActivityResult handles.
                startActivityForResult(new Intent(this,SearchQuestionActivity.class),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 2 from the search screen are both passed on as code 1. The same five
        // string extras are added to this activity's own launch Intent, and the screen then
        // closes; any other code leaves it open.
        if (requestCode == 1&&resultCode==1){
            setResult(1,getIntent().putExtra("id",data.getStringExtra("id")).putExtra("name",data.getStringExtra("name"))
            .putExtra("nameOne",data.getStringExtra("nameOne")).putExtra("nameTwo",data.getStringExtra("nameTwo")).putExtra("type",data.getStringExtra("type")));
            finish();
        }
        if (requestCode == 1&&resultCode==2){
            setResult(1,getIntent().putExtra("id",data.getStringExtra("id")).putExtra("name",data.getStringExtra("name"))
                    .putExtra("nameOne",data.getStringExtra("nameOne")).putExtra("nameTwo",data.getStringExtra("nameTwo")).putExtra("type",data.getStringExtra("type")));
            finish();
        }
    }
}

/*
 * Looks up a user by an 11-character query typed into the search field and lists the result, for
 * the project whose id arrives as an intent extra. initView reads that id and the stored login,
 * then ties the adapter to universalListEntityList. Both the keyboard search action and the search
 * icon clear that list and ask the presenter for the user, sending the login's access value. The
 * presenter answers through getSearchUser, which appends to the same list. Tapping a row opens
 * AddForMembersActivity with the typed text and the project id.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.SearchForMembersAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.SearchForMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.SearchForMembersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchForMembersActivity extends MvpBaseActivity<SearchForMembersContract.Presenter>
        implements SearchForMembersContract.View{

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;

    private LoginEntity loginEntity;
    private String projectId;

    private List<UniversalListEntity> universalListEntityList=new ArrayList<>();
    private SearchForMembersAdapter searchForMembersAdapter;

    /**
     * Launch helper; the "projectId" extra key here must match the key read back in initView.
     */
    public static void start(Context context,String projectId) {
        Intent intent = new Intent(context, SearchForMembersActivity.class);
        intent.putExtra("projectId",projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_for_members;
    }

    @Override
    protected void initView() {
        projectId=getIntent().getStringExtra("projectId");
        // The stored login is read under the "LOGIN" key; its access value is sent with every
        // search request.
        loginEntity= PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // The adapter wraps the same list instance that getSearchUser appends to, so both always
        // refer to one list.
        searchForMembersAdapter=new SearchForMembersAdapter(universalListEntityList);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchForMembersAdapter);
        searchForMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position and entity are not used; only the text currently in the
                    // search box and projectId are passed on.
                    AddForMembersActivity.start(mContext,etSearch.getText().toString(),projectId);
                }
            });
    }

    @Override
    protected void initData() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true; any
                // other action returns false so default handling continues.
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    // Only input of exactly 11 characters is queried; a 10-character entry gets
                    // the toast instead and no request is made.
                    if (etSearch.getText().toString().length()==11){
                        // The list is emptied before the request so that the single result added
                        // in getSearchUser is the only row.
                        universalListEntityList.clear();
                        mPresenter.getSearchUser(etSearch.getText().toString(),loginEntity.getAccess());
                    }else{
                        showToast("请输入正确的手机号");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_close, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.ivSearch:
                // Empty input gets its own toast, separate from the wrong-length toast below.
                if (TextUtils.isEmpty(etSearch.getText().toString())){
                    showToast("请输入手机号查询");
                }else{
                    universalListEntityList.clear();
                    if (etSearch.getText().toString().length()==11){
                        universalListEntityList.clear();
                        mPresenter.getSearchUser(etSearch.getText().toString(),loginEntity.getAccess());
                    }else{
                        showToast("请输入正确的手机号");
                    }
                }
                break;
        }
    }

    @Override
    protected SearchForMembersContract.Presenter getPresenter() {
        return new SearchForMembersPresenter();
    }

    @Override
    public void getSearchUser(UniversalListEntity universalListEntity) {
        // A null result adds nothing; a non-null one is appended and the adapter is handed the
        // same list and told to redraw.
        if (universalListEntity!=null){
            universalListEntityList.add(universalListEntity);
            searchForMembersAdapter.setNewData(universalListEntityList);
            searchForMembersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postProjectUsersAddUser(Object object) {

    }
}

/*
 * Lists a third-party unit's unchecked projects for one month. initView sets the month to the
 * current month in GMT+8 and reads the stored login. initData requests that month's list from the
 * presenter, and the result comes back through thirdPartyInspectionUncheck, which fills the
 * adapter, caches the list as JSON in the "SP_NewUserModel_List" preferences, and draws the two
 * counts. A search filters that cached JSON by name prefix without making a new request. Clearing
 * the search box, or choosing a month in NewDistributionTimeDialog, requests the list again for
 * searchData.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.NewDistributionTimeDialog;
import com.dorsabex.gongdi.halfstep.adapter.home.NotCheckedAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.UncheckEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.NotCheckedContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.NotCheckedPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 未检查项目
 */
public class NotCheckedActivity extends MvpBaseActivity<NotCheckedContract.Presenter> implements NotCheckedContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSeach)
    EditText etSeach;
    private LoginEntity loginEntity;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private NotCheckedAdapter notCheckedAdapter;
    /**
     * month is 1-based, and day holds the zero-padded month, not a day of the month; for month 3,
     * day is "03" and searchData is year + "-03".
     */
    private int month;
    private String day, searchData;
    private String year;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvNotCheckedProject)
    TextView tvNotCheckedProject;

    /**
     * The result handler and the search handler share sp and gson, so a search always reads the
     * list that was cached last.
     */
    private SharedPreferences sp;
    private Gson gson;
    /**
     * namelist receives the search matches, and namelist2 is refilled from the cached JSON on each
     * search.
     */
    List<UncheckEntity.uncheck_projects> namelist = new ArrayList<>();
    List<UncheckEntity.uncheck_projects> namelist2 = new ArrayList<>();
    /**
     * Set by onTextChanged to the end of the last edit and used as the length of the name prefix
     * compared in a search.
     */
    private int position;
    List<UncheckEntity.uncheck_projects> namelist3 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_checked;
    }

    @Override
    protected void initView() {
        tvTitle.setText("未检查项目");
        sp = getSharedPreferences("SP_NewUserModel_List", MODE_PRIVATE);
        gson = new Gson();
        Calendar c = Calendar.getInstance();
        //获取东八区时间
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to get the month number.
        month = c.get(Calendar.MONTH) + 1;
        tvTime.setText(year + "年" + month + "月");
        // appendZero also writes the field day as a side effect before returning it.
        day = appendZero(month);
        searchData = year + "-" + day;
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        //初始化适配器
        notCheckedAdapter = new NotCheckedAdapter();
        //线性显示
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(notCheckedAdapter);
    }

    //补位0
    private String appendZero(int month) {
        // A single-digit month gets a leading zero, so 7 becomes "07" and 11 stays "11".
        if (month < 10) {
            day = "0" + month;
        } else {
            day = String.valueOf(month);
        }

        return day;
    }

    @Override
    protected void initData() {
        //刷新获取未检查的列表
        if (loginEntity != null) {
            mPresenter.thirdPartyInspectionUncheck(String.valueOf(loginEntity.getOrganization()), year + "-" + day, loginEntity.getAccess());
        }
        // Tapping an item opens CheckListActivity with that item's id and type; the other
        // arguments are fixed values.
        notCheckedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //检查
                CheckListActivity.start(mContext, String.valueOf(notCheckedAdapter.getData().get(position).getId()),
                        3, "", "1", notCheckedAdapter.getData().get(position).getType(), 1);
            }
        });
        //输入框监听
        etSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("feojfiejfi", "afjkdjfkB:" + start + " " + before + " " + count);
                // start + count is the index just past the inserted text; typing a third character
                // gives start 2 and count 1, so position becomes 3. A deletion has count 0, so
                // position becomes start.
                position = start + count;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box restores the full list by requesting searchData again instead of
                // reading the cache.
                if (TextUtils.isEmpty(s)) {
                    //输入框为空时，刷新请求列表
                    mPresenter.thirdPartyInspectionUncheck(String.valueOf(loginEntity.getOrganization()), searchData, loginEntity.getAccess());
                }
            }
        });
        etSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; other actions return false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索键，按名称前缀筛选缓存的列表
                    namelist.clear();
                    namelist2.clear();
                    sp = getSharedPreferences("SP_NewUserModel_List", MODE_PRIVATE);
                    // Reads the list cached by the last result, or by the month handler, with an
                    // empty string as the default.
                    String peopleListJson = sp.getString("KEY_NewUserModel_LIST_DATA", "");
                    if (peopleListJson != "") {
                        Gson gson = new Gson();
                        namelist2 = gson.fromJson(peopleListJson, new TypeToken<List<UncheckEntity.uncheck_projects>>() {
                        }.getType());
                    }
                    // For each name, only the prefix whose length equals position (1 to 7) is cut,
                    // and only if the name is long enough. An item matches when that prefix, or
                    // the whole name, equals the box text. For example, with "ab" typed (position
                    // 2), the name "abc" gives "ab" and matches. Past 7 characters, only an exact
                    // full name matches.
                    for (int i = 0; i < namelist2.size(); i++) {

                        String name = namelist2.get(i).getName();

                        String substring1 = "";
                        String substring2 = "";
                        String substring3 = "";
                        String substring4 = "";
                        String substring5 = "";
                        String substring6 = "";
                        String substring7 = "";
                        if (!TextUtils.isEmpty(name)) {
                            if (position == 1 && name.length() > 0) {
                                substring1 = name.substring(0, 1);
                            }
                            if (position == 2 && name.length() > 1) {
                                substring2 = name.substring(0, 2);
                            }
                            if (position == 3 && name.length() > 2) {
                                substring3 = name.substring(0, 3);
                            }
                            if (position == 4 && name.length() > 3) {
                                substring4 = name.substring(0, 4);
                            }
                            if (position == 5 && name.length() > 4) {
                                substring5 = name.substring(0, 5);
                            }
                            if (position == 6 && name.length() > 5) {
                                substring6 = name.substring(0, 6);
                            }
                            if (position == 7 && name.length() > 6) {
                                substring7 = name.substring(0, 7);
                            }
                        }


                        if ((!TextUtils.isEmpty(substring1) && etSeach.getText().toString().equals(substring1))
                                || (!TextUtils.isEmpty(substring2) && etSeach.getText().toString().equals(substring2))
                                || (!TextUtils.isEmpty(substring3) && etSeach.getText().toString().equals(substring3))
                                || (!TextUtils.isEmpty(substring4) && etSeach.getText().toString().equals(substring4))
                                || (!TextUtils.isEmpty(substring5) && etSeach.getText().toString().equals(substring5))
                                || (!TextUtils.isEmpty(substring6) && etSeach.getText().toString().equals(substring6))
                                || (!TextUtils.isEmpty(substring7) && etSeach.getText().toString().equals(substring7))
                                || (etSeach.getText().toString().equals(namelist2.get(i).getName()))) {

                            namelist.add(namelist2.get(i));
                        }
                    }

                    // The matches replace the adapter's data; returning true consumes the search
                    // action.
                    notCheckedAdapter.setNewData(namelist);
                    notCheckedAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

    }


    @OnClick({R.id.ivBack, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTime:

                // In the callback, data is the text shown in tvTime and data2 is the month string
                // sent with the request and kept in searchData.
                NewDistributionTimeDialog distributionTimeDialog = new NewDistributionTimeDialog(mContext);
                distributionTimeDialog.setOnSelectTimeListener(new NewDistributionTimeDialog.OnSelectTimeListener() {
                    @Override
                    public void onSelectTimeResult(String data, String data2, String selectHourIndex) {
                        //筛选时间，刷新列表
                        searchData = data2;
                        tvTime.setText(data);
                        String json = gson.toJson(namelist3);
                        SharedPreferences.Editor editor = sp.edit();
                        // Writes namelist3's JSON to the cache before the new request; the result
                        // handler overwrites it when the month's list arrives.
                        editor.putString("KEY_NewUserModel_LIST_DATA", json);
                        editor.commit();
                        mPresenter.thirdPartyInspectionUncheck(String.valueOf(loginEntity.getOrganization()), data2, loginEntity.getAccess());
                    }
                });
                distributionTimeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected NotCheckedContract.Presenter getPresenter() {

        return new NotCheckedPresenter();
    }

    /**
     * Besides showing the list, this caches it as JSON so that later searches work on this month's
     * results without another request.
     */
    @Override
    public void thirdPartyInspectionUncheck(UncheckEntity result) {
        //第三方单位 未检查项目列表
        notCheckedAdapter.setNewData(result.getUncheck_projects());
        notCheckedAdapter.notifyDataSetChanged();
        String json = gson.toJson(result.getUncheck_projects());

        SharedPreferences.Editor editor = sp.edit();

        editor.putString("KEY_NewUserModel_LIST_DATA", json);
        editor.commit();


        //共
        String scorenum = "共 " + result.getCounts().getAll() + " 个项目";
        // Spans run from index 2 to length minus 4, which covers only the number; in "共 12 个项目"
        // that is "12", because " 个项目" is four characters.
        SpannableStringBuilder scorestyle = new SpannableStringBuilder(scorenum);
        scorestyle.setSpan(new ForegroundColorSpan(Color.parseColor("#4072EE")), 2, scorenum.toCharArray().length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);//粗体
        scorestyle.setSpan(styleSpan, 2, scorenum.toCharArray().length - 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // AbsoluteSizeSpan(60) without the dip flag sets the size in pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(60);
        scorestyle.setSpan(absoluteSizeSpan, 2, scorenum.toCharArray().length - 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvProject.setText(scorestyle);


        //未检
        String scorenum2 = "当月 " + result.getCounts().getUncheck() + " 个项目未检查";
        SpannableStringBuilder scorestyle2 = new SpannableStringBuilder(scorenum2);
        // "当月 " is three characters and " 个项目未检查" is seven, so the color covers the count; in "当月
        // 5 个项目未检查" that is "5".
        scorestyle2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4545")), 3, scorenum2.toCharArray().length - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan2 = new StyleSpan(android.graphics.Typeface.BOLD);//粗体
        scorestyle2.setSpan(styleSpan2, 2, scorenum2.toCharArray().length - 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(60);
        scorestyle2.setSpan(absoluteSizeSpan2, 2, scorenum2.toCharArray().length - 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvNotCheckedProject.setText(scorestyle2);

    }
}

/*
 * Shows one project's participating units in five columns, each a RecyclerView with its own
 * adapter, and lets the user add, edit or delete units depending on permissions fetched from the
 * server. The presenter's getFiveInfo reply is split by cType 1 to 5 into five backing lists that
 * the adapters display directly. Every change is saved as one whole five-column payload, built by
 * initPostFiveInfo and posted through the presenter. The postFiveInfo callback then clears the
 * lists and fetches again. Permission replies arrive on OkHttp worker threads, are parsed in
 * getMyauthorg, and are applied on the main thread by a delayed runnable that shows the add icons
 * and sets the BtnEdit and BtnDelete flags.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.DeleteDialog;
import com.dorsabex.gongdi.halfstep.adapter.SeeFiveDirectionsItemAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoDataEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoHomeEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.SeeFiveDirectionsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.SeeFiveDirectionsPresenter;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Everything per column comes in sets numbered 1 to 5: a backing list, a request subs list, an
 * adapter, a RecyclerView and an add icon. That number is also the cType used when loading and
 * saving, and the "type" extra sent to the editor.
 */
public class SeeFiveDirectionsActivity extends MvpBaseActivity<SeeFiveDirectionsContract.Presenter> implements SeeFiveDirectionsContract.View {
    /**
     * ButterKnife-bound views: the title bar text, the five column lists and the five add icons.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvOne)
    RecyclerView rvOne;
    @BindView(R.id.rvTwo)
    RecyclerView rvTwo;
    @BindView(R.id.rvThree)
    RecyclerView rvThree;
    @BindView(R.id.rvFour)
    RecyclerView rvFour;
    @BindView(R.id.rvFive)
    RecyclerView rvFive;
    /**
     * The add icons are only ever made visible, by the permission runnable, and nothing in this
     * class hides them again.
     */
    @BindView(R.id.ivAddOne)
    ImageView ivAddOne;
    @BindView(R.id.ivAddTwo)
    ImageView ivAddTwo;
    @BindView(R.id.ivAddThree)
    ImageView ivAddThree;
    @BindView(R.id.ivAddFour)
    ImageView ivAddFour;
    @BindView(R.id.ivAddFive)
    ImageView ivAddFive;

    /**
     * Read from the launch intent and passed to every presenter call and to the editor.
     * Myauthproject also parses it as an int, so it must hold a decimal integer.
     */
    private String projectId;
    /**
     * Outgoing save payload, rebuilt by initPostFiveInfo on every save with one entry per
     * non-empty column.
     */
    private List<FiveInfoEntity.fiveInfo> fiveInfoList;
    /**
     * Per-column subs lists that become the subs of each payload entry. They are fields reused
     * across saves, which is why initPostFiveInfo clears them first.
     */
    private List<FiveInfoEntity.fiveInfo.subs> seesideList1;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList2;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList3;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList4;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList5;
    /**
     * Backing lists shared with adapters 1 to 5. The adapters are constructed on these same list
     * objects and setNewData passes them again, so clearing or filling a list changes its column
     * after the next notify.
     */
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities1 = new ArrayList<>();
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities2 = new ArrayList<>();
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities3 = new ArrayList<>();
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities4 = new ArrayList<>();
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities5 = new ArrayList<>();
    /**
     * Stored login read from preferences under "LOGIN". Its access value goes with every presenter
     * call and its organization with the fallback permission query, so it must be present when the
     * screen opens.
     */
    private LoginEntity loginEntity;
    private SeeFiveDirectionsItemAdapter seeFiveDirectionsItemAdapter1;
    private SeeFiveDirectionsItemAdapter seeFiveDirectionsItemAdapter2;
    private SeeFiveDirectionsItemAdapter seeFiveDirectionsItemAdapter3;
    private SeeFiveDirectionsItemAdapter seeFiveDirectionsItemAdapter4;
    private SeeFiveDirectionsItemAdapter seeFiveDirectionsItemAdapter5;
    /**
     * Handed to each adapter under the name "fiveparties"; this class does not read or write it
     * directly.
     */
    private ListDataSave dataSave;
    /**
     * Permission flags: 1 means not granted and 2 means granted. Only the permission runnable sets
     * them to 2, and nothing sets them back, so a grant lasts for the life of the screen.
     */
    private int BtnDelete = 1;
    private int BtnEdit = 1;
    /**
     * Holds the latest confirmation dialog so its own callbacks can dismiss it. Each delete tap
     * creates a new one and replaces the reference.
     */
    private DeleteDialog deleteDialog;

    /**
     * Launch helper; projectId travels as the "projectId" extra that initView reads back.
     */
    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, SeeFiveDirectionsActivity.class);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_five_directions;
    }

    /**
     * Runs before initData. It reads the extras and the stored login, starts the permission query,
     * then creates the request lists and connects each adapter to its RecyclerView.
     */
    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // The name "fiveparties" selects the store that every adapter shares.
        dataSave = new ListDataSave(mContext, "fiveparties");
        // Title text meaning "five participating parties".
        tvTitle.setText("参建五方");
        // Starts the asynchronous permission request. Until its result reaches the runnable both
        // flags stay at 1, so early edit or delete taps only get the no-permission toast.
        Myauthproject();
        // These lists are created here, not at declaration. initPostFiveInfo clears them, so they
        // must exist before any save can run.
        fiveInfoList = new ArrayList<>();
        seesideList1 = new ArrayList<>();
        seesideList2 = new ArrayList<>();
        seesideList3 = new ArrayList<>();
        seesideList4 = new ArrayList<>();
        seesideList5 = new ArrayList<>();
        // The third argument is the column number 1 to 5, matching the cType that getFiveInfo and
        // initPostFiveInfo use for this column.
        seeFiveDirectionsItemAdapter1 = new SeeFiveDirectionsItemAdapter(SeeFiveDirectionsActivity.this, fiveInfoHomeEntities1, 1, dataSave);
        seeFiveDirectionsItemAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Each column is a vertical list. setHasFixedSize tells RecyclerView that adapter content
        // changes do not alter the RecyclerView's own size.
        rvOne.setLayoutManager(new LinearLayoutManager(SeeFiveDirectionsActivity.this));
        rvOne.setHasFixedSize(true);
        rvOne.setAdapter(seeFiveDirectionsItemAdapter1);
        seeFiveDirectionsItemAdapter2 = new SeeFiveDirectionsItemAdapter(SeeFiveDirectionsActivity.this, fiveInfoHomeEntities2, 2, dataSave);
        seeFiveDirectionsItemAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvTwo.setLayoutManager(new LinearLayoutManager(SeeFiveDirectionsActivity.this));
        rvTwo.setHasFixedSize(true);
        rvTwo.setAdapter(seeFiveDirectionsItemAdapter2);
        seeFiveDirectionsItemAdapter3 = new SeeFiveDirectionsItemAdapter(SeeFiveDirectionsActivity.this, fiveInfoHomeEntities3, 3, dataSave);
        seeFiveDirectionsItemAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvThree.setLayoutManager(new LinearLayoutManager(SeeFiveDirectionsActivity.this));
        rvThree.setHasFixedSize(true);
        rvThree.setAdapter(seeFiveDirectionsItemAdapter3);
        seeFiveDirectionsItemAdapter4 = new SeeFiveDirectionsItemAdapter(SeeFiveDirectionsActivity.this, fiveInfoHomeEntities4, 4, dataSave);
        seeFiveDirectionsItemAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvFour.setLayoutManager(new LinearLayoutManager(SeeFiveDirectionsActivity.this));
        rvFour.setHasFixedSize(true);
        rvFour.setAdapter(seeFiveDirectionsItemAdapter4);
        seeFiveDirectionsItemAdapter5 = new SeeFiveDirectionsItemAdapter(SeeFiveDirectionsActivity.this, fiveInfoHomeEntities5, 5, dataSave);
        seeFiveDirectionsItemAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvFive.setLayoutManager(new LinearLayoutManager(SeeFiveDirectionsActivity.this));
        rvFive.setHasFixedSize(true);
        rvFive.setAdapter(seeFiveDirectionsItemAdapter5);
    }

    /**
     * Requests the first load and installs the child-click handlers of all five columns. The
     * backing lists are still empty at this point, so the first reply is appended to nothing
     * stale.
     */
    @Override
    protected void initData() {
        // The reply comes back through getFiveInfo(List), which fills the lists and refreshes the
        // adapters.
        mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
        seeFiveDirectionsItemAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Two child views react: ivDelete asks to delete the row and llTtitle opens the
                // row for editing. Any other child id falls through the switch and does nothing.
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Deletion needs BtnDelete at 2; otherwise only the 暂无权限 ("no permission
                        // yet") toast is shown.
                        if (BtnDelete == 2) {
                            deleteDialog = new DeleteDialog(mContext, "时候删除此单位");
                            deleteDialog.setUniversalListener(new UniversalListener() {
                                @Override
                                public void onUniversalBtnClick(int p, int id, String name, String type) {
                                    // position is captured from the click, so it indexes the
                                    // adapter's data as it stood when the row was tapped.
                                    FiveInfoHomeEntity.seeside seeside = seeFiveDirectionsItemAdapter1.getData().get(position);
                                    // An Iterator is used so that rows can be removed while
                                    // walking the list; removing through the list inside a
                                    // for-each loop would throw ConcurrentModificationException.
                                    Iterator<FiveInfoHomeEntity.seeside> iterator = fiveInfoHomeEntities1.iterator();
                                    while (iterator.hasNext()) {
                                        FiveInfoHomeEntity.seeside item = iterator.next();
                                        // equals is called on the tapped row's values, so that
                                        // row's name, projectname and mobile must be non-null; the
                                        // compared items may hold nulls.
                                        if (seeside.getName().equals(item.getName()) && seeside.getProjectname().equals(item.getProjectname()) && seeside.getMobile().equals(item.getMobile())) {
                                            iterator.remove();
                                        }
                                    }
                                    // Sends all five columns, not only this one, so the server
                                    // receives the whole current state. The reload that follows
                                    // comes from the postFiveInfo callback.
                                    initPostFiveInfo();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onUniversalTwoBtnClick(int position, int id, String name) {
                                    // All five lists are cleared before the fetch because
                                    // getFiveInfo appends to them instead of replacing them.
                                    fiveInfoHomeEntities1.clear();
                                    fiveInfoHomeEntities2.clear();
                                    fiveInfoHomeEntities3.clear();
                                    fiveInfoHomeEntities4.clear();
                                    fiveInfoHomeEntities5.clear();
                                    mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.show();
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                    case R.id.llTtitle:
                        // Editing needs BtnEdit at 2. The editor gets type 1, the title "编辑单位"
                        // ("edit unit") and the row's current name, projectname and mobile, under
                        // request code 1.
                        if (BtnEdit == 2) {
                            startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                                            .putExtra("projectId", projectId).putExtra("type", 1).putExtra("title", "编辑单位")
                                            .putExtra("name", seeFiveDirectionsItemAdapter1.getData().get(position).getName())
                                            .putExtra("projectname", seeFiveDirectionsItemAdapter1.getData().get(position).getProjectname())
                                            .putExtra("mobile", seeFiveDirectionsItemAdapter1.getData().get(position).getMobile()),
                                    1);
                        } else {
                            showToast("暂无权限");
                        }
                        break;
                }
            }
        });
        // Column 2 uses the same delete and edit flow as column 1, bound to adapter 2 and
        // fiveInfoHomeEntities2, and the editor gets type 2.
        seeFiveDirectionsItemAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        if (BtnDelete == 2) {
                            deleteDialog = new DeleteDialog(mContext, "时候删除此单位");
                            deleteDialog.setUniversalListener(new UniversalListener() {
                                @Override
                                public void onUniversalBtnClick(int p, int id, String name, String type) {
                                    // Column 2's row is read from adapter 2, so the match runs
                                    // only against fiveInfoHomeEntities2.
                                    FiveInfoHomeEntity.seeside seeside = seeFiveDirectionsItemAdapter2.getData().get(position);
                                    Iterator<FiveInfoHomeEntity.seeside> iterator = fiveInfoHomeEntities2.iterator();
                                    while (iterator.hasNext()) {
                                        FiveInfoHomeEntity.seeside item = iterator.next();
                                        if (seeside.getName().equals(item.getName()) && seeside.getProjectname().equals(item.getProjectname()) && seeside.getMobile().equals(item.getMobile())) {
                                            iterator.remove();
                                        }
                                    }
                                    // Saves all five columns, so an unsaved change in another
                                    // column would be sent too.
                                    initPostFiveInfo();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onUniversalTwoBtnClick(int position, int id, String name) {
                                    // This reload has the same effect as the one in column 1: all
                                    // five lists are emptied, not only column 2's.
                                    fiveInfoHomeEntities1.clear();
                                    fiveInfoHomeEntities2.clear();
                                    fiveInfoHomeEntities3.clear();
                                    fiveInfoHomeEntities4.clear();
                                    fiveInfoHomeEntities5.clear();
                                    mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.show();
                        } else {
                            showToast("暂无权限");
                        }
                        break;
                    case R.id.llTtitle:
                        if (BtnEdit == 2) {
                            // The type extra 2 tells the editor which column the row belongs to.
                            startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                                            .putExtra("projectId", projectId).putExtra("type", 2).putExtra("title", "编辑单位")
                                            .putExtra("name", seeFiveDirectionsItemAdapter2.getData().get(position).getName())
                                            .putExtra("projectname", seeFiveDirectionsItemAdapter2.getData().get(position).getProjectname())
                                            .putExtra("mobile", seeFiveDirectionsItemAdapter2.getData().get(position).getMobile()),
                                    1);
                        } else {
                            showToast("暂无权限");
                        }
                        break;
                }
            }
        });
        // Column 3 repeats the flow for adapter 3 and fiveInfoHomeEntities3, with type 3 for the
        // editor.
        seeFiveDirectionsItemAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        if (BtnDelete == 2) {
                            deleteDialog = new DeleteDialog(mContext, "时候删除此单位");
                            deleteDialog.setUniversalListener(new UniversalListener() {
                                @Override
                                public void onUniversalBtnClick(int p, int id, String name, String type) {
                                    FiveInfoHomeEntity.seeside seeside = seeFiveDirectionsItemAdapter3.getData().get(position);
                                    Iterator<FiveInfoHomeEntity.seeside> iterator = fiveInfoHomeEntities3.iterator();
                                    while (iterator.hasNext()) {
                                        FiveInfoHomeEntity.seeside item = iterator.next();
                                        // A row is removed only when all three values match, so
                                        // two units that share a name but differ in mobile both
                                        // survive.
                                        if (seeside.getName().equals(item.getName()) && seeside.getProjectname().equals(item.getProjectname()) && seeside.getMobile().equals(item.getMobile())) {
                                            iterator.remove();
                                        }
                                    }
                                    // The save payload is rebuilt from all five backing lists
                                    // after this removal.
                                    initPostFiveInfo();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onUniversalTwoBtnClick(int position, int id, String name) {
                                    fiveInfoHomeEntities1.clear();
                                    fiveInfoHomeEntities2.clear();
                                    fiveInfoHomeEntities3.clear();
                                    fiveInfoHomeEntities4.clear();
                                    fiveInfoHomeEntities5.clear();
                                    mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.show();
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                    case R.id.llTtitle:
                        if (BtnEdit == 2) {
                            // The editor opens with type 3 and the row's values, and request code
                            // 1 makes a result of 1 reload the columns.
                            startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                                            .putExtra("projectId", projectId).putExtra("type", 3).putExtra("title", "编辑单位")
                                            .putExtra("name", seeFiveDirectionsItemAdapter3.getData().get(position).getName())
                                            .putExtra("projectname", seeFiveDirectionsItemAdapter3.getData().get(position).getProjectname())
                                            .putExtra("mobile", seeFiveDirectionsItemAdapter3.getData().get(position).getMobile()),
                                    1);
                        } else {
                            showToast("暂无权限");
                        }
                        break;
                }
            }
        });
        // Column 4 repeats the flow for adapter 4 and fiveInfoHomeEntities4, with type 4 for the
        // editor.
        seeFiveDirectionsItemAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        if (BtnDelete == 2) {
                            deleteDialog = new DeleteDialog(mContext, "时候删除此单位");
                            deleteDialog.setUniversalListener(new UniversalListener() {
                                @Override
                                public void onUniversalBtnClick(int p, int id, String name, String type) {
                                    FiveInfoHomeEntity.seeside seeside = seeFiveDirectionsItemAdapter4.getData().get(position);
                                    // Only list 4 is walked; rows with equal values in other
                                    // columns are left alone.
                                    Iterator<FiveInfoHomeEntity.seeside> iterator = fiveInfoHomeEntities4.iterator();
                                    while (iterator.hasNext()) {
                                        FiveInfoHomeEntity.seeside item = iterator.next();
                                        if (seeside.getName().equals(item.getName()) && seeside.getProjectname().equals(item.getProjectname()) && seeside.getMobile().equals(item.getMobile())) {
                                            iterator.remove();
                                        }
                                    }
                                    initPostFiveInfo();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onUniversalTwoBtnClick(int position, int id, String name) {
                                    fiveInfoHomeEntities1.clear();
                                    fiveInfoHomeEntities2.clear();
                                    fiveInfoHomeEntities3.clear();
                                    fiveInfoHomeEntities4.clear();
                                    fiveInfoHomeEntities5.clear();
                                    // This reload repopulates every column from the server, as in
                                    // the other columns' handlers.
                                    mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.show();
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                    case R.id.llTtitle:
                        if (BtnEdit == 2) {
                            // The editor opens with type 4 and the row's values under request code
                            // 1.
                            startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                                            .putExtra("projectId", projectId).putExtra("type", 4).putExtra("title", "编辑单位")
                                            .putExtra("name", seeFiveDirectionsItemAdapter4.getData().get(position).getName())
                                            .putExtra("projectname", seeFiveDirectionsItemAdapter4.getData().get(position).getProjectname())
                                            .putExtra("mobile", seeFiveDirectionsItemAdapter4.getData().get(position).getMobile()),
                                    1);
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                }
            }
        });
        // Column 5 repeats the flow for adapter 5 and fiveInfoHomeEntities5, with type 5 for the
        // editor.
        seeFiveDirectionsItemAdapter5.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        if (BtnDelete == 2) {
                            deleteDialog = new DeleteDialog(mContext, "时候删除此单位");
                            deleteDialog.setUniversalListener(new UniversalListener() {
                                @Override
                                public void onUniversalBtnClick(int p, int id, String name, String type) {
                                    // The row is looked up through adapter 5 at the click position
                                    // before any removal happens.
                                    FiveInfoHomeEntity.seeside seeside = seeFiveDirectionsItemAdapter5.getData().get(position);
                                    Iterator<FiveInfoHomeEntity.seeside> iterator = fiveInfoHomeEntities5.iterator();
                                    while (iterator.hasNext()) {
                                        FiveInfoHomeEntity.seeside item = iterator.next();
                                        if (seeside.getName().equals(item.getName()) && seeside.getProjectname().equals(item.getProjectname()) && seeside.getMobile().equals(item.getMobile())) {
                                            iterator.remove();
                                        }
                                    }
                                    // If removal leaves list 5 empty, initPostFiveInfo leaves
                                    // cType 5 out of the payload.
                                    initPostFiveInfo();
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onUniversalTwoBtnClick(int position, int id, String name) {
                                    fiveInfoHomeEntities1.clear();
                                    fiveInfoHomeEntities2.clear();
                                    fiveInfoHomeEntities3.clear();
                                    fiveInfoHomeEntities4.clear();
                                    fiveInfoHomeEntities5.clear();
                                    mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.show();
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                    case R.id.llTtitle:
                        if (BtnEdit == 2) {
                            // The editor opens with type 5 and the row's values under request code
                            // 1.
                            startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                                            .putExtra("projectId", projectId).putExtra("type", 5).putExtra("title", "编辑单位")
                                            .putExtra("name", seeFiveDirectionsItemAdapter5.getData().get(position).getName())
                                            .putExtra("projectname", seeFiveDirectionsItemAdapter5.getData().get(position).getProjectname())
                                            .putExtra("mobile", seeFiveDirectionsItemAdapter5.getData().get(position).getMobile()),
                                    1);
                        } else {
                            showToast("暂无权限");
                        }

                        break;
                }
            }
        });
    }

    /*
     * 权限
     * */
    private void Myauthproject() {
        // Queries this project's permissions. The callback runs on an OkHttp worker thread, so the
        // body is read and parsed there, and view work is posted back later. Integer.parseInt
        // throws NumberFormatException if projectId is null or is not a decimal integer.
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the posted runnable is empty, so the flags stay at 1 and no add icon
                // is shown by this class.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() consumes the whole body, so the data can be read only once from
                // this response.
                String data = response.body().string();
                // Both permission queries feed the same parser, which decides whether to fall back
                // to the organization query.
                getMyauthorg(data);
            }
        });

    }

    /*
     *权限
     */
    private boolean authOrgRequested;

    /**
     * Fallback query by the user's organization, reached only from getMyauthorg. Its reply goes
     * back into getMyauthorg, where authOrgRequested stops a second fallback.
     */
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        // Runs on the same worker-thread callback model as the project query, with an empty
        // failure handler.
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }

    /**
     * Parses either permission reply with Gson, then either falls back or stores the result. It
     * runs on a worker thread, so it hands the view changes to the main-thread handler instead of
     * touching views itself.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        // Body text that is not valid JSON for AuthEntity makes Gson throw JsonSyntaxException
        // here, on the callback thread.
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        // A 500 from either query leads to the organization query once. Any other code, or a
        // second 500, is treated as success and its data field is read.
        if (authEntity.getCode() == 500 && !authOrgRequested) {
            authOrgRequested = true;
            Myauthorg();
        } else {
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            // String.valueOf turns a null data into the text "null", which the runnable recognises
            // by its first character "n".
            dates = String.valueOf(authEntity.getData());
            // The handler was created on the main thread, so postDelayed runs the runnable there
            // 200 ms later, where view visibility may be changed.
            handler.postDelayed(runnable, 200);
        }
    }

    /**
     * Text form of the permission data. It is written on the callback thread and read by the
     * runnable, and the runnable is posted only after it is set.
     */
    private String dates;

    /**
     * Built with the activity object on the main thread, so the no-argument Handler posts to the
     * main looper.
     */
    Handler handler = new Handler();
    /**
     * Turns dates into UI permissions, choosing by its first character: "0" grants everything, "n"
     * from a null data grants nothing, and anything else is parsed as a list of codes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // dates must be non-empty, since substring(0, 1) on an empty string throws
            // StringIndexOutOfBoundsException.
            String substring = dates.substring(0, 1);
            if ("0".equals(substring)) {
                // A leading "0" shows all five add icons and grants both editing and deletion at
                // once.
                ivAddOne.setVisibility(View.VISIBLE);
                ivAddTwo.setVisibility(View.VISIBLE);
                ivAddThree.setVisibility(View.VISIBLE);
                ivAddFour.setVisibility(View.VISIBLE);
                ivAddFive.setVisibility(View.VISIBLE);
                BtnEdit = 2;
                BtnDelete = 2;
            } else if ("n".equals(substring)) {
                // Only logs; the flags stay at 1 and the icons are left untouched.
                Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  " + 2);
            } else {
                // Trace for data printed as "[1-302-100, 1-302-200]": dropping the last character
                // gives "[1-302-100, 1-302-200", and splitting on commas gives "[1-302-100" and "
                // 1-302-200".
                String[] split = dates.substring(0, dates.length() - 1).split(",");
                for (int i = 0; i < split.length; i++) {
                    String s1 = String.valueOf(split[i]);
                    // Each piece loses exactly one leading character, the bracket or the space
                    // after a comma, so the example yields "1-302-100" and "1-302-200". Later
                    // codes match only when separated by a comma and exactly one space.
                    s1 = s1.substring(1, s1.length());
                    // Codes grant independently: 1-302-100 shows the add icons, 1-302-200 sets
                    // BtnEdit and 1-302-300 sets BtnDelete; other codes are ignored. The example
                    // therefore shows the icons and allows editing, but BtnDelete stays 1.
                    if ("1-302-100".equals(s1)) {
                        ivAddOne.setVisibility(View.VISIBLE);
                        ivAddTwo.setVisibility(View.VISIBLE);
                        ivAddThree.setVisibility(View.VISIBLE);
                        ivAddFour.setVisibility(View.VISIBLE);
                        ivAddFive.setVisibility(View.VISIBLE);
                    } else if ("1-302-200".equals(s1)) {
                        BtnEdit = 2;
                    } else if ("1-302-300".equals(s1)) {
                        BtnDelete = 2;
                    }
                }
            }
        }
    };

    /**
     * Builds the save payload from the five backing lists and posts it. Columns without rows are
     * left out, so rows only in columns 1 and 3 give a two-entry list with cType 1 and 3. Each
     * row's projectname is sent as company, the reverse of the mapping in getFiveInfo.
     */
    private void initPostFiveInfo() {
        // The payload and subs lists are reused fields; without clearing them a second save would
        // resend the previous rows alongside the new ones.
        fiveInfoList.clear();
        seesideList1.clear();
        seesideList2.clear();
        seesideList3.clear();
        seesideList4.clear();
        seesideList5.clear();
        // The size check decides here, since the backing lists are created at declaration and
        // never reassigned.
        if (fiveInfoHomeEntities1 != null && fiveInfoHomeEntities1.size() > 0) {
            FiveInfoEntity.fiveInfo fiveInfo1 = new FiveInfoEntity.fiveInfo();
            // cType 1 marks the first column; the server's reply uses the same value to route rows
            // back into list 1.
            fiveInfo1.setcType(1);
            for (int i = 0; i < fiveInfoHomeEntities1.size(); i++) {
                FiveInfoEntity.fiveInfo.subs seeside = new FiveInfoEntity.fiveInfo.subs();
                seeside.setMobile(fiveInfoHomeEntities1.get(i).getMobile());
                seeside.setName(fiveInfoHomeEntities1.get(i).getName());
                seeside.setCompany(fiveInfoHomeEntities1.get(i).getProjectname());

                seesideList1.add(seeside);
                // setSubs receives the same field list on every pass, so after the loop the entry
                // holds all of column 1's rows.
                fiveInfo1.setSubs(seesideList1);
            }
            fiveInfoList.add(fiveInfo1);
        }
        // Columns 2 to 5 follow the same pattern, each with its own cType and subs list.
        if (fiveInfoHomeEntities2 != null && fiveInfoHomeEntities2.size() > 0) {
            FiveInfoEntity.fiveInfo fiveInfo2 = new FiveInfoEntity.fiveInfo();
            fiveInfo2.setcType(2);
            for (int i = 0; i < fiveInfoHomeEntities2.size(); i++) {
                FiveInfoEntity.fiveInfo.subs seeside = new FiveInfoEntity.fiveInfo.subs();
                seeside.setMobile(fiveInfoHomeEntities2.get(i).getMobile());
                seeside.setName(fiveInfoHomeEntities2.get(i).getName());
                seeside.setCompany(fiveInfoHomeEntities2.get(i).getProjectname());

                seesideList2.add(seeside);
                fiveInfo2.setSubs(seesideList2);
            }
            fiveInfoList.add(fiveInfo2);
        }
        if (fiveInfoHomeEntities3 != null && fiveInfoHomeEntities3.size() > 0) {
            FiveInfoEntity.fiveInfo fiveInfo3 = new FiveInfoEntity.fiveInfo();
            fiveInfo3.setcType(3);
            for (int i = 0; i < fiveInfoHomeEntities3.size(); i++) {
                FiveInfoEntity.fiveInfo.subs seeside = new FiveInfoEntity.fiveInfo.subs();
                seeside.setMobile(fiveInfoHomeEntities3.get(i).getMobile());
                seeside.setName(fiveInfoHomeEntities3.get(i).getName());
                seeside.setCompany(fiveInfoHomeEntities3.get(i).getProjectname());

                seesideList3.add(seeside);
                fiveInfo3.setSubs(seesideList3);
            }
            fiveInfoList.add(fiveInfo3);
        }
        if (fiveInfoHomeEntities4 != null && fiveInfoHomeEntities4.size() > 0) {
            FiveInfoEntity.fiveInfo fiveInfo4 = new FiveInfoEntity.fiveInfo();
            fiveInfo4.setcType(4);
            for (int i = 0; i < fiveInfoHomeEntities4.size(); i++) {
                FiveInfoEntity.fiveInfo.subs seeside = new FiveInfoEntity.fiveInfo.subs();
                seeside.setMobile(fiveInfoHomeEntities4.get(i).getMobile());
                seeside.setName(fiveInfoHomeEntities4.get(i).getName());
                seeside.setCompany(fiveInfoHomeEntities4.get(i).getProjectname());

                seesideList4.add(seeside);
                fiveInfo4.setSubs(seesideList4);
            }
            fiveInfoList.add(fiveInfo4);
        }
        if (fiveInfoHomeEntities5 != null && fiveInfoHomeEntities5.size() > 0) {
            FiveInfoEntity.fiveInfo fiveInfo5 = new FiveInfoEntity.fiveInfo();
            fiveInfo5.setcType(5);
            for (int i = 0; i < fiveInfoHomeEntities5.size(); i++) {
                FiveInfoEntity.fiveInfo.subs seeside = new FiveInfoEntity.fiveInfo.subs();
                seeside.setMobile(fiveInfoHomeEntities5.get(i).getMobile());
                seeside.setName(fiveInfoHomeEntities5.get(i).getName());
                seeside.setCompany(fiveInfoHomeEntities5.get(i).getProjectname());

                seesideList5.add(seeside);
                fiveInfo5.setSubs(seesideList5);
            }
            fiveInfoList.add(fiveInfo5);
        }
        // The presenter answers through postFiveInfo(Object), which clears and reloads every
        // column from the server.
        mPresenter.postFiveInfo(projectId, fiveInfoList, loginEntity.getAccess());
    }

    /**
     * Back closes the screen. Each add icon opens the editor with the title "添加单位" ("add unit"),
     * its column's type 1 to 5 and empty name, projectname and mobile, under request code 1 like
     * the edit path.
     */
    @OnClick({R.id.ivAddOne, R.id.ivAddTwo, R.id.ivAddThree, R.id.ivAddFour, R.id.ivAddFive, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAddOne:
                // No flag is checked on this path; add permission is expressed only through the
                // icon's visibility, which the runnable controls.
                startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                        .putExtra("projectId", projectId).putExtra("type", 1).putExtra("title", "添加单位").putExtra("name", "").putExtra("projectname", "")
                        .putExtra("mobile", ""), 1);
                break;
            case R.id.ivAddTwo:
                startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                        .putExtra("projectId", projectId).putExtra("type", 2).putExtra("title", "添加单位").putExtra("name", "").putExtra("projectname", "")
                        .putExtra("mobile", ""), 1);
                break;
            case R.id.ivAddThree:
                startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                        .putExtra("projectId", projectId).putExtra("type", 3).putExtra("title", "添加单位").putExtra("name", "").putExtra("projectname", "")
                        .putExtra("mobile", ""), 1);
                break;
            case R.id.ivAddFour:
                startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                        .putExtra("projectId", projectId).putExtra("type", 4).putExtra("title", "添加单位").putExtra("name", "").putExtra("projectname", "")
                        .putExtra("mobile", ""), 1);
                break;
            case R.id.ivAddFive:
                startActivityForResult(new Intent(mContext, AddSeeFiveDirectionsActivity.class)
                        .putExtra("projectId", projectId).putExtra("type", 5).putExtra("title", "添加单位").putExtra("name", "").putExtra("projectname", "")
                        .putExtra("mobile", ""), 1);
                break;
        }
    }

    @Override
    protected SeeFiveDirectionsContract.Presenter getPresenter() {
        return new SeeFiveDirectionsPresenter();
    }

    /**
     * View callback after a save. The returned object is not examined; the lists are cleared and
     * reloaded, so the columns end up showing what the server returns, not the local edit.
     */
    @Override
    public void postFiveInfo(Object object) {
        fiveInfoHomeEntities1.clear();
        fiveInfoHomeEntities2.clear();
        fiveInfoHomeEntities3.clear();
        fiveInfoHomeEntities4.clear();
        fiveInfoHomeEntities5.clear();
        mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
    }

    /**
     * Distributes the server's groups into the five backing lists by cType, copying each sub's
     * company into projectname. For example, groups with cType 2 (two subs) and cType 7 put two
     * rows in list 2 and skip the second group.
     */
    @Override
    public void getFiveInfo(List<FiveInfoDataEntity> fiveInfoEntity) {
        // A null or empty reply skips the loop but still reaches the setNewData calls below, so
        // the columns are redrawn from the already cleared lists.
        if (fiveInfoEntity != null && fiveInfoEntity.size() > 0) {
            for (int i = 0; i < fiveInfoEntity.size(); i++) {
                if (fiveInfoEntity.get(i).getcType() == 1) {
                    // The matched group's getSubs() must be non-null, since its size is read
                    // without a check.
                    for (int j = 0; j < fiveInfoEntity.get(i).getSubs().size(); j++) {
                        // Each sub becomes a new row object; only mobile, name and company are
                        // carried over.
                        FiveInfoHomeEntity.seeside seeside = new FiveInfoHomeEntity.seeside();
                        seeside.setMobile(fiveInfoEntity.get(i).getSubs().get(j).getMobile());
                        seeside.setName(fiveInfoEntity.get(i).getSubs().get(j).getName());
                        seeside.setProjectname(fiveInfoEntity.get(i).getSubs().get(j).getCompany());
                        fiveInfoHomeEntities1.add(seeside);
                    }
                } else if (fiveInfoEntity.get(i).getcType() == 2) {
                    for (int j = 0; j < fiveInfoEntity.get(i).getSubs().size(); j++) {
                        FiveInfoHomeEntity.seeside seeside = new FiveInfoHomeEntity.seeside();
                        seeside.setMobile(fiveInfoEntity.get(i).getSubs().get(j).getMobile());
                        seeside.setName(fiveInfoEntity.get(i).getSubs().get(j).getName());
                        seeside.setProjectname(fiveInfoEntity.get(i).getSubs().get(j).getCompany());
                        fiveInfoHomeEntities2.add(seeside);
                    }
                } else if (fiveInfoEntity.get(i).getcType() == 3) {
                    for (int j = 0; j < fiveInfoEntity.get(i).getSubs().size(); j++) {
                        FiveInfoHomeEntity.seeside seeside = new FiveInfoHomeEntity.seeside();
                        seeside.setMobile(fiveInfoEntity.get(i).getSubs().get(j).getMobile());
                        seeside.setName(fiveInfoEntity.get(i).getSubs().get(j).getName());
                        seeside.setProjectname(fiveInfoEntity.get(i).getSubs().get(j).getCompany());
                        fiveInfoHomeEntities3.add(seeside);
                    }
                } else if (fiveInfoEntity.get(i).getcType() == 4) {
                    for (int j = 0; j < fiveInfoEntity.get(i).getSubs().size(); j++) {
                        FiveInfoHomeEntity.seeside seeside = new FiveInfoHomeEntity.seeside();
                        seeside.setMobile(fiveInfoEntity.get(i).getSubs().get(j).getMobile());
                        seeside.setName(fiveInfoEntity.get(i).getSubs().get(j).getName());
                        seeside.setProjectname(fiveInfoEntity.get(i).getSubs().get(j).getCompany());
                        fiveInfoHomeEntities4.add(seeside);
                    }
                } else if (fiveInfoEntity.get(i).getcType() == 5) {
                    for (int j = 0; j < fiveInfoEntity.get(i).getSubs().size(); j++) {
                        FiveInfoHomeEntity.seeside seeside = new FiveInfoHomeEntity.seeside();
                        seeside.setMobile(fiveInfoEntity.get(i).getSubs().get(j).getMobile());
                        seeside.setName(fiveInfoEntity.get(i).getSubs().get(j).getName());
                        seeside.setProjectname(fiveInfoEntity.get(i).getSubs().get(j).getCompany());
                        fiveInfoHomeEntities5.add(seeside);
                    }
                }
            }
        }
        // setNewData receives the list object the adapter was built with; notifyDataSetChanged
        // then redraws the column.
        seeFiveDirectionsItemAdapter1.setNewData(fiveInfoHomeEntities1);
        seeFiveDirectionsItemAdapter1.notifyDataSetChanged();
        seeFiveDirectionsItemAdapter2.setNewData(fiveInfoHomeEntities2);
        seeFiveDirectionsItemAdapter2.notifyDataSetChanged();
        seeFiveDirectionsItemAdapter3.setNewData(fiveInfoHomeEntities3);
        seeFiveDirectionsItemAdapter3.notifyDataSetChanged();
        seeFiveDirectionsItemAdapter4.setNewData(fiveInfoHomeEntities4);
        seeFiveDirectionsItemAdapter4.notifyDataSetChanged();
        seeFiveDirectionsItemAdapter5.setNewData(fiveInfoHomeEntities5);
        seeFiveDirectionsItemAdapter5.notifyDataSetChanged();
    }

    /**
     * Only request code 1 with result code 1 triggers the clear and reload. Any other result, such
     * as RESULT_CANCELED (0) from leaving the editor with back, leaves the columns unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // The lists are cleared before fetching because getFiveInfo appends rows instead of
            // replacing them.
            fiveInfoHomeEntities1.clear();
            fiveInfoHomeEntities2.clear();
            fiveInfoHomeEntities3.clear();
            fiveInfoHomeEntities4.clear();
            fiveInfoHomeEntities5.clear();
            mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending permission runnable so that it cannot change views once the activity
        // is being destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}

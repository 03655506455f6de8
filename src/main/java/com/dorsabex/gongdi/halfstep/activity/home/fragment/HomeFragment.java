/*
 * Shows a paged list of inspection points for the organization in the saved login, with a
 * horizontal strip of followed points, a filter dialog, QR scanning to join an organization or
 * project, an update prompt and a floating image that slides aside while the user scrolls.
 * initData asks the presenter for the followed points, and each answer to that request restarts
 * the main list at page 1, so the main list loads only through that chain and its follow markers
 * match the latest followed list. A separate OkHttp lookup of the user's permissions fills role_id
 * and dataList, and a Handler runnable posted 200 ms later shows the gated views and sets BtnType,
 * which decides whether follow toggling is allowed. Refresh, load-more, the filter dialog and the
 * inspectpoints callback share the paging state (page, pages, pagesize) and the filter strings
 * state and inspection; the callback clears the list on page 1 and appends on later pages.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.HomeDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ArchivedActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckUpdateLayout;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CreateProjectActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.OrganizationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectHomeDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ZxingActivity;
import com.dorsabex.gongdi.halfstep.activity.pop.RadarViewDialogActivity;
import com.dorsabex.gongdi.halfstep.adapter.home.HomeFragmentAdapter;
import com.dorsabex.gongdi.halfstep.adapter.home.HomeFragmentItemAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.fragment.MvpBaseFragment;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.CheckpointcategoryEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding.RxBindingViewClickHelper;
import com.dorsabex.gongdi.halfstep.interfaces.HomeDialogBtnClickListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.HomeFragmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.SystemUtil;
import com.dorsabex.gongdi.halfstep.utils.viewreplacer.CommonListReplacer;
import com.dorsabex.gongdi.halfstep.utils.zxing.android.CaptureActivity;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 首页
 */
public class HomeFragment extends MvpBaseFragment<HomeFragmentContract.Presenter>
        implements HomeFragmentContract.View, PullToRefreshView.OnRefreshListener {

    @BindView(R.id.rlPool)
    ImageView rlPool;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llProject)
    LinearLayout llProject;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.rvSelectFilter)
    RecyclerView rvSelectFilter;
    @BindView(R.id.rvDanger)
    RecyclerView rvDanger;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvCodeId)
    TextView tvCodeId;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.tvInspectionPoint)
    TextView tvInspectionPoint;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Request code for the scanner activity; ivAdd uses request code 1 instead, and
     * onActivityResult tells the two apart by this value.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Extra key that onActivityResult reads the scanned text from.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    /**
     * Backing list of the followed-points adapter; InspectpointFollowPoints refills this same
     * instance, and inspectpoints reads it to mark followed items.
     */
    private List<NspectpointFollowPointsEntity> nspectpointFollowPointsEntityList = new ArrayList<>();//检查点项目关注
    /**
     * Backing list of the main adapter; it is cleared before every page-1 request and appended to
     * for later pages.
     */
    private List<InspectpointGetEntity.lists> inspectPointList = new ArrayList<>();//检查点项目
    private HomeFragmentItemAdapter homeFragmentItemAdapter;
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Total page count from the last inspectpoints answer; onLoadMore compares page against it.
     */
    private int pages;
    private LoginEntity loginEntity;
    private CheckUpdateLayout checkUpdateLayout;
    private List<CheckpointcategoryEntity> checkpointcategoryEntityList = new ArrayList<>();//检查点状态
    private List<CheckpointcategoryEntity> checkpointcategoryEntityList2 = new ArrayList<>();
    private List<CheckpointcategoryEntity> checkpointcategoryEntityList3 = new ArrayList<>();
    private HomeDialog homeDialog;
    private int page = 1;
    /**
     * Starts at 30 but is overwritten by the server's maxpagesize on every answer, so later
     * requests and the pull-up check use the server's value.
     */
    private int pagesize = 30;
    /**
     * Current filter strings; empty means no filter. Refresh, load-more and the filter dialog send
     * them, while the retry action, the create-project reload and the followed-list chain send
     * empty strings.
     */
    private String state = "";
    private String inspection = "";
    /**
     * Permission codes from the auth lookup; the delayed runnable scans it for the codes that
     * unlock each view.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * 1 until the role runnable or a failed auth lookup sets it to 2; only at 2 does tapping
     * llUnsubscribe toggle a follow.
     */
    private int BtnType = 1;
    /**
     * Set to "0", "1" or "3" by getMyauthorg and stays null if that lookup never answers, in which
     * case the role runnable changes nothing.
     */
    private String role_id;   //权限
    /**
     * Codes parsed from the auth data with their first character removed, then copied into
     * dataList.
     */
    private List<String> listitem = new ArrayList<>();

    protected CommonListReplacer mGroupListReplacer;
    private int moveDistance;                   //移动距离
    /**
     * Y of the previous touch event; ACTION_MOVE compares each event with the one before, not with
     * the start of the gesture.
     */
    private float startY;
    private long upTime;                        //滑动的时间
    /**
     * A new Timer is created on each ACTION_UP while the image is hidden, and ACTION_DOWN cancels
     * it if it is under a second old.
     */
    private Timer timer;
    private boolean isShowFloatImage = true;    //判断FLOAT是否显示
    /**
     * Kept as a field because HomeActivity holds it after registerMyOnTouchListener.
     */
    private HomeActivity.MyOnTouchListener onTouchListener;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initView() {
        // The login saved under "LOGIN" must exist: the rest of the fragment dereferences
        // loginEntity without a null check.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        checkUpdateLayout = new CheckUpdateLayout(mContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0 android 弹框
            String[] strings = new String[]{Manifest.permission.CALL_PHONE};
            // Request code 123 is not handled in onRequestPermissionsResult below, which only acts
            // on code 1.
            ActivityCompat.requestPermissions(getActivity(), strings, 123);
        }
        mShowAnim = new AlphaAnimation(0, 1);
        mShowAnim.setDuration(300);
        mHiddenAmin = new AlphaAnimation(1, 0);
        mHiddenAmin.setDuration(300);

        //这个是关键，获取控件的宽度需要等布局加载完了之后才能获取，所以要设置监听
        rlPool.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Offset that moves the image so half of it sits past the right screen edge.
                // Example: screen width 1080, right edge 1040, width 120 gives 1080 - 1040 + 60 =
                // 100, so the image spans 1020 to 1140 and 60 of its 120 pixels are off screen.
                moveDistance = getScreenWidth() - rlPool.getRight() + rlPool.getWidth() / 2;
                // Removing the listener keeps moveDistance fixed at the first layout's value
                // instead of recomputing it on every layout pass.
                rlPool.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        onTouchListener = new HomeActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:                                       //按下动作
                        // upTime is set only when a timer is created, and it starts at 0, so this
                        // branch can only run after a timer exists; a new touch within a second of
                        // release stops the image from coming back in the middle of a gesture.
                        if (System.currentTimeMillis() - upTime < 1000) {
                            timer.cancel();
                        }
                        startY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:                                       //移动动作
                        // The threshold of 10 applies to the movement since the previous event,
                        // and isShowFloatImage keeps the hide animation from restarting once the
                        // image is hidden.
                        if (Math.abs(startY - ev.getY()) > 10 && isShowFloatImage) {//判断当手指之间的距离超过10的时候 触发事件隐藏FloatImage
                            hideFloatImage(moveDistance);
                        }
                        startY = ev.getY();
                        break;
                    case MotionEvent.ACTION_UP:                                         //松开动作
                        // The image comes back only after a release, and only after a one-second
                        // pause with no new touch.
                        if (!isShowFloatImage) {//判断FloatImage是否显示出来，然后定时出现
                            upTime = System.currentTimeMillis();
                            timer = new Timer();
                            timer.schedule(new FloatTask(), 1000);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true reports the event as consumed to HomeActivity's dispatch.
                return true;
            }
        };
        ((HomeActivity) getActivity()).registerMyOnTouchListener(onTouchListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectFilter.setLayoutManager(layoutManager);
        homeFragmentItemAdapter = new HomeFragmentItemAdapter(nspectpointFollowPointsEntityList);
        rvSelectFilter.setAdapter(homeFragmentItemAdapter);

        homeFragmentAdapter = new HomeFragmentAdapter(inspectPointList);
        rvDanger.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDanger.setAdapter(homeFragmentAdapter);

        homeFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The icon is looked up inside the tapped child view so that only this row's image
                // changes.
                final ImageView ivUnsubscribe = (ImageView) view.findViewById(R.id.ivUnsubscribe);
                switch (view.getId()) {
                    case R.id.llUnsubscribe:
                        // The first branch flips the row's check flag, swaps the icon and sends 1
                        // to follow or 0 to unfollow. The presenter's answer arrives in
                        // InspectpointFollow, which refetches the followed list and reloads the
                        // main list.
                        if (BtnType == 2) {
                            if (homeFragmentAdapter.getData().get(position).isCheck()) {
                                homeFragmentAdapter.getData().get(position).setCheck(false);
                                ivUnsubscribe.setBackgroundResource(R.mipmap.icon_unsubscribe);
                                mPresenter.InspectpointFollow(loginEntity.getOrganization(), homeFragmentAdapter.getData().get(position).getId(), 0, loginEntity.getAccess());
                            } else {
                                homeFragmentAdapter.getData().get(position).setCheck(true);
                                ivUnsubscribe.setBackgroundResource(R.mipmap.icon_focus_on);
                                mPresenter.InspectpointFollow(loginEntity.getOrganization(), homeFragmentAdapter.getData().get(position).getId(), 1, loginEntity.getAccess());
                            }
                            // The followed strip is shown right away; the refetch that follows
                            // hides it again if the followed list turns out empty.
                            tvInspectionPoint.setVisibility(View.VISIBLE);
                            rvSelectFilter.setVisibility(View.VISIBLE);
                        } else {
                            ((HomeActivity) getActivity()).showToast("暂未授权");
                            tvInspectionPoint.setVisibility(View.GONE);
                            rvSelectFilter.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        homeFragmentItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llName:
                        // Tapping a followed entry's name sends 0 for that id, which unfollows it
                        // and starts the same refetch chain as the main list's toggle.
                        mPresenter.InspectpointFollow(loginEntity.getOrganization(), homeFragmentItemAdapter.getData().get(position).getId(), 0, loginEntity.getAccess());
                        break;
                    case R.id.rlHome:
                        ProjectHomeDetailsActivity.start(mContext, homeFragmentItemAdapter.getData().get(position).getName(), String.valueOf(homeFragmentItemAdapter.getData().get(position).getId()));
                        break;
                }
            }
        });

        homeFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectHomeDetailsActivity.start(mContext, homeFragmentAdapter.getData().get(position).getName(), String.valueOf(homeFragmentAdapter.getData().get(position).getId()));
            }
        });

        //布局替换器
        mGroupListReplacer = new CommonListReplacer(mContext, pullToRefreshView, new RxBindingViewClickHelper.Action() {
            @Override
            public void onClick() {
                // The retry action of the empty/error layout reloads page 1 with no filters, and
                // only when an organization is set.
                if (loginEntity.getOrganization() != null) {
                    page = 1;
                    inspectPointList.clear();
                    mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "", "", "", String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
                }
            }
        });
        pullToRefreshView.setPullUpEnable(true);
        pullToRefreshView.setPullDownEnable(true);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this fragment.
        pullToRefreshView.setListener(this);
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        // widthPixels of the default display, in pixels like the view coordinates it is combined
        // with in moveDistance.
        DisplayMetrics dm = new DisplayMetrics();
        //让dm的值成为当前屏幕的值
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 隐藏FloatImage 并执行动画
     *
     * @param distance
     */
    private void hideFloatImage(int distance) {
        // The flag is cleared before the animation starts so that following ACTION_MOVE events
        // skip the hide, and ACTION_UP schedules the return.
        isShowFloatImage = false;
        TranslateAnimation ta = new TranslateAnimation(0, distance, 0, 0);
        ta.setDuration(300);

        AlphaAnimation al = new AlphaAnimation(1.0f, 0.5f);
        al.setDuration(300);
        final AnimationSet set = new AnimationSet(true);
        // Fill-after leaves the image shifted and at half opacity when the animation ends;
        // showFloatImage animates from that same state back to the start.
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(al);
        rlPool.startAnimation(set);
    }

    private AlphaAnimation mShowAnim;

    private AlphaAnimation mHiddenAmin;

    /**
     * 显示FloatImage 并执行动画
     *
     * @param distance
     */
    private void showFloatImage(int distance) {
        isShowFloatImage = true;
        // Mirror of hideFloatImage: it slides from distance back to 0 and fades from 0.5 to 1,
        // using the moveDistance measured once at layout.
        TranslateAnimation ta = new TranslateAnimation(distance, 0, 0, 0);
        ta.setDuration(300);

        AlphaAnimation al = new AlphaAnimation(0.5f, 1.0f);
        al.setDuration(300);
        final AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(al);
        rlPool.startAnimation(set);
    }

    /**
     * Runs on the Timer's own thread, so it hands showFloatImage to the UI thread. Any exception,
     * such as getActivity() returning null after detach, is swallowed and the image stays hidden.
     */
    private class FloatTask extends TimerTask {
        @Override
        public void run() {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFloatImage(moveDistance);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initData() {
        // The answer arrives in update() below, which may show the upgrade dialog.
        mPresenter.update();
        // Six project states with ids 1 to 6, passed to HomeDialog as its first option list.
        CheckpointcategoryEntity checkpointcategoryEntity1 = new CheckpointcategoryEntity();
        checkpointcategoryEntity1.setId(1);
        checkpointcategoryEntity1.setName("未开工");

        CheckpointcategoryEntity checkpointcategoryEntity2 = new CheckpointcategoryEntity();
        checkpointcategoryEntity2.setId(2);
        checkpointcategoryEntity2.setName("在建");

        CheckpointcategoryEntity checkpointcategoryEntity3 = new CheckpointcategoryEntity();
        checkpointcategoryEntity3.setId(3);
        checkpointcategoryEntity3.setName("停工");

        CheckpointcategoryEntity checkpointcategoryEntity4 = new CheckpointcategoryEntity();
        checkpointcategoryEntity4.setId(4);
        checkpointcategoryEntity4.setName("中止");

        CheckpointcategoryEntity checkpointcategoryEntity5 = new CheckpointcategoryEntity();
        checkpointcategoryEntity5.setId(5);
        checkpointcategoryEntity5.setName("完工");

        CheckpointcategoryEntity checkpointcategoryEntity16 = new CheckpointcategoryEntity();
        checkpointcategoryEntity16.setId(6);
        checkpointcategoryEntity16.setName("竣工");

        checkpointcategoryEntityList.add(checkpointcategoryEntity1);
        checkpointcategoryEntityList.add(checkpointcategoryEntity2);
        checkpointcategoryEntityList.add(checkpointcategoryEntity3);
        checkpointcategoryEntityList.add(checkpointcategoryEntity4);
        checkpointcategoryEntityList.add(checkpointcategoryEntity5);
        checkpointcategoryEntityList.add(checkpointcategoryEntity16);

        // Two sort options with ids -1 and 1 for the second list; the third list uses -2 and 2
        // with the same two labels.
        CheckpointcategoryEntity checkpointcategoryEntity17 = new CheckpointcategoryEntity();
        checkpointcategoryEntity17.setId(-1);
        checkpointcategoryEntity17.setName("由高到底");
        CheckpointcategoryEntity checkpointcategoryEntity18 = new CheckpointcategoryEntity();
        checkpointcategoryEntity18.setId(1);
        checkpointcategoryEntity18.setName("由低到高");

        checkpointcategoryEntityList2.add(checkpointcategoryEntity17);
        checkpointcategoryEntityList2.add(checkpointcategoryEntity18);

        CheckpointcategoryEntity checkpointcategoryEntity21 = new CheckpointcategoryEntity();
        checkpointcategoryEntity21.setId(-2);
        checkpointcategoryEntity21.setName("由高到底");
        CheckpointcategoryEntity checkpointcategoryEntity22 = new CheckpointcategoryEntity();
        checkpointcategoryEntity22.setId(2);
        checkpointcategoryEntity22.setName("由低到高");

        checkpointcategoryEntityList3.add(checkpointcategoryEntity21);
        checkpointcategoryEntityList3.add(checkpointcategoryEntity22);
        // Starts the asynchronous permission lookup; its result changes the UI only after the 200
        // ms delayed runnable.
        Myauthorg();
        mPresenter.getUserInfo(loginEntity.getAccess());
        // The main list is not requested here: the answer to this followed-points request triggers
        // the page-1 load. Without an organization, neither list is loaded.
        if (loginEntity.getOrganization() != null) {
            mPresenter.InspectpointFollowPoints(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        }
    }
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        if (loginEntity.getOrganization() != null) {
            // The OkHttp Callback runs on OkHttp's worker thread, not the UI thread.
            OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure no role is set and the delayed runnable is never posted, so the
                    // gated views keep their layout visibility and BtnType stays 1.
                    final android.app.Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The whole body is read as a string whatever the HTTP status, then parsed as
                    // AuthEntity.
                    final String data = response.body().string();
                    getMyauthorg(data);
                }
            });
        }
    }
    private void getMyauthorg(String data) {
        Gson gson = new Gson();
        // The data string must hold at least one character, because the substring calls below cut
        // off its last character and read its first.
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        if (authEntity.getCode() == 200) {
            String dates = String.valueOf(authEntity.getData());
            String datesWithoutLast = dates.substring(0, dates.length() - 1);
            Log.i("JGIRJIJGIR", "ddddddddd:  " + dates);
            // The first character picks the role. "0" is the top role with no codes kept; "n"
            // gives role "1" and copies listitem as it stands; any other value is split into
            // codes.
            String firstChar = dates.substring(0, 1);
            if ("0".equals(firstChar)) {//超级管理员
                role_id = "0";
            } else if ("n".equals(firstChar)) {
                dataList.addAll(listitem);
                role_id = "1";
            } else {
                ArrayList list = new ArrayList();
                // Worked example: for data "x2-100,x2-100-200;" the last character is dropped, the
                // split gives "x2-100" and "x2-100-200", and removing each first character stores
                // "2-100" and "2-100-200".
                String[] split = datesWithoutLast.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                    String part = String.valueOf(split[i]);
                    String itemName = part.substring(1, part.length());
                    listitem.add(itemName);
                }
                dataList.addAll(listitem);
                role_id = "3";
            }
        } else {
            // A non-200 answer unlocks follow toggling and requests the followed points again, so
            // the followed strip and page-1 list load a second time.
            BtnType = 2;
            if (loginEntity.getOrganization() != null) {
                mPresenter.InspectpointFollowPoints(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
            }
        }
        // Posted after either branch so the view changes run through the handler below instead of
        // on the worker thread.
        handler.postDelayed(runnable, 200);
    }
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment,
     * and the runnable runs on that thread's looper.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // "0" shows every gated view and allows following; "3" shows views per code; "1"
            // changes nothing. Example: with dataList holding "2-100" and "2-100-200", the project
            // bar, search and floating image show and BtnType becomes 2, while ivAdd stays as the
            // layout set it.
            if ("0".equals(role_id)) {
                ivAdd.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                llProject.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                rlPool.setVisibility(View.VISIBLE);
                BtnType = 2;
            } else if ("3".equals(role_id)) {
                for (int i = 0; i < dataList.size(); i++) {
                    if ("2-100".equals(dataList.get(i))) {
                        llProject.setVisibility(View.VISIBLE);
                        ivSearch.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.VISIBLE);
                        rlPool.setVisibility(View.VISIBLE);
                    }
                    if ("2-100-100".equals(dataList.get(i))) {

                        ivAdd.setVisibility(View.VISIBLE);
                    }
                    if ("2-100-200".equals(dataList.get(i))) {

                        BtnType = 2;
                    }
                }
            }
        }
    };
    @Override
    protected HomeFragmentContract.Presenter getPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public void inspectpoints(InspectpointGetEntity result) {
        if (pullToRefreshView != null) {
            pullToRefreshView.onFinishLoading();
        }
        // An empty first page shows the empty view and stops. An empty later page falls through,
        // so the list becomes visible again, no-data is hidden and pages and pagesize are
        // overwritten.
        if (result.getLists() == null || result.getLists().size() == 0) {
            pullToRefreshView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            if (page == 1) {
                mGroupListReplacer.showEmptyView();
                return;
            }
        }
        pullToRefreshView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        pages = result.getPages();
        pagesize = result.getMaxpagesize();
        if (result.getLists() != null && result.getLists().size() > 0) {
            tvAll.setText("全部项目（" + result.getCount() + ")");
            // A page-1 answer replaces the list, so two page-1 requests in flight (one per
            // followed-list answer) do not show each project twice.
            if (page == 1) {
                inspectPointList.clear();
            }
            for (int i = 0; i < result.getLists().size(); i++) {
                // Each item is copied field by field into a new object instead of adding the
                // server's objects.
                InspectpointGetEntity.lists lists = new InspectpointGetEntity.lists();
                lists.setId(result.getLists().get(i).getId());
                lists.setName(result.getLists().get(i).getName());
                lists.setCheckpointcategory(result.getLists().get(i).getCheckpointcategory());
                lists.setScore(result.getLists().get(i).getScore());
                lists.setState(result.getLists().get(i).getState());
                lists.setAddress_lat(result.getLists().get(i).getAddress_lat());
                lists.setAddress_lng(result.getLists().get(i).getAddress_lng());
                lists.setAddress_name(result.getLists().get(i).getAddress_name());
                lists.setQr_code(result.getLists().get(i).getQr_code());
                lists.setCheck_num(result.getLists().get(i).getCheck_num());
                lists.setHd_num(result.getLists().get(i).getHd_num());
                // Worked example: with followed ids 7 and 9, item 9 gets chart true and item 8
                // keeps the default. With no followed points at all, each item is set to false
                // explicitly.
                if (nspectpointFollowPointsEntityList != null && nspectpointFollowPointsEntityList.size() > 0) {
                    for (int j = 0; j < nspectpointFollowPointsEntityList.size(); j++) {
                        if (result.getLists().get(i).getId() == nspectpointFollowPointsEntityList.get(j).getId()) {
                            lists.setChart(true);
                        }
                    }
                } else {
                    lists.setChart(false);
                }
                inspectPointList.add(lists);
            }
            // inspectPointList is the same list the adapter was built with. Later pages are
            // appended.
            homeFragmentAdapter.setNewData(inspectPointList);
            homeFragmentAdapter.notifyDataSetChanged();
        }
        // Pull-up stays on only while a page comes back full. Example: with maxpagesize 30, a page
        // of 12 items turns it off. A null list leaves it on.
        if (result.getLists() != null && result.getLists().size() < pagesize) {
            pullToRefreshView.setPullUpEnable(false);
        } else {
            pullToRefreshView.setPullUpEnable(true);
        }
        // Swaps the empty or error view back to the list once any non-empty answer, or an empty
        // answer after page 1, arrives.
        mGroupListReplacer.showOriginalLayout();
    }

    @Override
    public void InspectpointFollowPoints(List<NspectpointFollowPointsEntity> result) {
        inspectPointList.clear();
        // Replaces the followed list, so a second answer (initData and a failed permission lookup
        // both ask) does not repeat its entries.
        nspectpointFollowPointsEntityList.clear();
        nspectpointFollowPointsEntityList.addAll(result);
        homeFragmentItemAdapter.setNewData(nspectpointFollowPointsEntityList);
        homeFragmentItemAdapter.notifyDataSetChanged();
        Log.i("FJEIOJFIEF","AFJDLJFKD:"+BtnType);
        if (nspectpointFollowPointsEntityList != null && nspectpointFollowPointsEntityList.size() > 0) {
            tvInspectionPoint.setVisibility(View.VISIBLE);
            rvSelectFilter.setVisibility(View.VISIBLE);
            tvInspectionPoint.setText("关注的项目（" + nspectpointFollowPointsEntityList.size() + ")");
        } else {
            tvInspectionPoint.setVisibility(View.GONE);
            rvSelectFilter.setVisibility(View.GONE);
        }
        // Each followed-list answer starts the main list over at page 1 with no filter, so the
        // chart flags computed in inspectpoints use this fresh followed list.
        page = 1;
        inspectPointList.clear();
        mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "", "", "", String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
    }

    @Override
    public void InspectpointFollow(Object object) {
        // The list is emptied while the refetch is in flight; its answer refills the list and
        // reloads the main list through InspectpointFollowPoints.
        nspectpointFollowPointsEntityList.clear();
        if (loginEntity.getOrganization() != null) {
            mPresenter.InspectpointFollowPoints(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        }
    }

    @Override
    public void postProjects(Object object) {

    }

    @Override
    public void getNearlyProjects(List<NearlyProjectsEntity> nearlyProjectsEntityList) {

    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    /**
     * The answers to the join requests sent after a QR scan arrive here, and neither list is
     * reloaded.
     */
    @Override
    public void postOrganizationJoin(Object object) {

    }

    @Override
    public void getSearch(List<UniversalListEntity> universalListEntity) {

    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {
        // The user data is stored under "peopledata" and nothing in the fragment itself reads it.
        PreferencesUtil.saveObject("peopledata", tokenEntity);
    }

    @Override
    public void update(UpdateEntity updateEntity) {
        if (updateEntity != null) {
            // The dialog appears only when the installed version code is lower than the server's;
            // the entity is also saved under "promptText".
            if (SystemUtil.getVersionCode(MyApplication.getmApplication()) < updateEntity.getVersionCode()) {
                PreferencesUtil.saveObject("promptText",updateEntity);
                checkUpdateLayout.setData(updateEntity);
                checkUpdateLayout.showUpdateCheckDialog(getActivity());
            }
        }
    }

    @OnClick({R.id.llZxing, R.id.tvSeach, R.id.llScanIt, R.id.llSwitchOrganization, R.id.rlPool, R.id.ivAdd, R.id.ivSeach, R.id.tvArchived, R.id.ivSideslip, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlPool:
                Intent intent = new Intent(mContext, RadarViewDialogActivity.class);
                startActivity(intent);
                break;
            case R.id.ivAdd:
                // Request code 1 is matched in onActivityResult, where result code 1 reloads page
                // 1.
                startActivityForResult(new Intent(mContext, CreateProjectActivity.class), 1);
                break;
            case R.id.ivSearch:
                // A new dialog is built on each tap and given the current state and inspection
                // strings along with the three option lists from initData.
                homeDialog = new HomeDialog(getActivity(), checkpointcategoryEntityList, checkpointcategoryEntityList2, checkpointcategoryEntityList3, state, inspection);
                homeDialog.setHomeDialogBtnClickListener(new HomeDialogBtnClickListener() {
                    @Override
                    public void onOneOnlyBtnClick(int position, String states, String inspections) {
                        // The chosen filters are stored so that later refreshes and load-more
                        // requests keep using them.
                        state = states;
                        inspection = inspections;
                        page = 1;
                        inspectPointList.clear();
                        mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), inspection, "", state, String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
                    }

                    @Override
                    public void onTwoOnlyBtnClick(int position, String name, int id) {
                        // The second button clears both filters and reloads page 1 unfiltered.
                        state = "";
                        inspection = "";
                        page = 1;
                        inspectPointList.clear();
                        mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), inspection, "", state, String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
                    }
                });
                homeDialog.show();
                break;
            case R.id.tvArchived:
                startActivity(new Intent(getActivity(), ArchivedActivity.class));
                break;
            case R.id.ivSideslip:
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.DrawerLayout();
                break;
            case R.id.tvSeach:
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("is_archive", 1));
                break;
            case R.id.llSwitchOrganization:
                OrganizationActivity.start(getActivity());
                // The host activity is finished after the organization screen is started, so the
                // home screen is rebuilt for the new choice.
                getActivity().finish();
                break;
            case R.id.llScanIt:
                //6.0 android动态获取权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    goScan();
                }
                break;
            case R.id.llZxing:
                ZxingActivity.start(mContext);
                break;
        }
    }

    private void goScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, takes the refusal branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    Toast.makeText(mContext, "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 equals Activity.RESULT_FIRST_USER. A create screen that returns RESULT_OK
        // (-1) does not trigger this reload.
        if (requestCode == 1 && resultCode == 1) {
            page = 1;
            inspectPointList.clear();
            mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "", "", "", String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
        }

        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra(DECODED_CONTENT_KEY);
            // The first three characters choose the join type, and codes shorter than three
            // characters are compared whole. Example: "pro-15" gives prefix "pro" and joins
            // project "15".
            String substring = code.length() >= 3 ? code.substring(0, 3) : code;
            if ("org".equals(substring)) {
                // Everything after the first dash is sent. With no dash, indexOf returns -1, so
                // the whole code is sent, prefix included.
                String org = code.substring(code.indexOf("-") + 1, code.length());
                mPresenter.postOrganizationJoin(org, loginEntity.getAccess());
            } else if ("pro".equals(substring)) {
                String project = code.substring(code.indexOf("-") + 1, code.length());
                mPresenter.postProjectsJoin(project, loginEntity.getAccess());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the retry action, a pull-down refresh keeps the current filters.
        page = 1;
        inspectPointList.clear();
        mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), inspection, "", state, String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
    }

    @Override
    public void onLoadMore() {
        // The check happens before the increment. With pages 3 and page at 3, no request is sent
        // and the pull animation is ended here.
        if (page < pages) {
            page++;
            mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), inspection, "", state, String.valueOf(page), String.valueOf(pagesize), 1, loginEntity.getAccess());
        } else {
            pullToRefreshView.onFinishLoading();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}

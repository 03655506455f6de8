/*
 * Edits one contact entry, made of a project or company name, a person name and a mobile, in one
 * of five numbered categories of a project, then resends all the categories together. The launch
 * intent names the category and gives the entry's current values, and initView prefills the three
 * fields from them. initData asks the presenter for the project's current entries, which return
 * through getFiveInfo and are sorted into one bucket per category. On the finish button,
 * onViewClicked rebuilds the whole payload from the buckets, putting the field values in place of
 * the old entry, and passes it to the presenter. postFiveInfo then closes the screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoDataEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoHomeEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.SeeFiveDirectionsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.SeeFiveDirectionsPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen bound to SeeFiveDirectionsContract through MvpBaseActivity. The presenter calls back into
 * it through getFiveInfo after loading and through postFiveInfo after saving.
 */
public class AddSeeFiveDirectionsActivity extends MvpBaseActivity<SeeFiveDirectionsContract.Presenter> implements SeeFiveDirectionsContract.View {

    /**
     * The three fields are prefilled from the launch values and read again on submit. What they
     * hold at that moment becomes the new entry, and the text of etProjectname goes into its
     * company field.
     */
    @BindView(R.id.etProjectname)
    EditText etProjectname;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    /**
     * tvAdd is relabelled in initView and serves as the submit button handled in onViewClicked.
     */
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Sent with both presenter calls to pick the project whose categories are loaded and saved.
     */
    private String projectId;
    /**
     * Read from preferences under the key LOGIN. initData and the submit both call getAccess on
     * it, so a stored login must exist before this screen opens.
     */
    private LoginEntity loginEntity;
    /**
     * Category being edited, expected in the range 1 to 5. A missing extra gives 0. For any value
     * outside 1 to 5, no new entry is built and the submit resends the loaded categories
     * unchanged.
     */
    private int type;
    /**
     * name, mobile and projectname keep the launch values even after the user edits the fields.
     * The submit uses them, not the field text, to find the old entry to drop.
     */
    private String name;
    private String mobile;
    private String title;
    private String projectname;
    /**
     * One bucket per category, kept in step with cType 1 to 5 by getFiveInfo. Each element keeps
     * the loaded company in its projectname field.
     */
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities1;
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities2;
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities3;
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities4;
    private List<FiveInfoHomeEntity.seeside> fiveInfoHomeEntities5;
    /**
     * Outgoing payload. It holds at most one fiveInfo per category and is handed to the presenter
     * on submit.
     */
    private List<FiveInfoEntity.fiveInfo> fiveInfoList;
    /**
     * False until the first load result arrives. The submit checks it before doing anything.
     */
    private boolean fiveInfoLoaded;
    /**
     * Outgoing subs lists, one per category. They are rebuilt on every submit and attached to the
     * fiveInfo objects being sent.
     */
    private List<FiveInfoEntity.fiveInfo.subs> seesideList1;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList2;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList3;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList4;
    private List<FiveInfoEntity.fiveInfo.subs> seesideList5;

    /**
     * @param activity 上下文
     */
    public static void start(Context activity, String projectId, int type, String title, String name, String projectname, String mobile) {
        // These extra keys must match the ones read in initView. name, projectname and mobile must
        // be non-null whenever the edited category has entries, or the comparison on submit throws
        // NullPointerException.
        Intent intent = new Intent(activity, AddSeeFiveDirectionsActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("name", name);
        intent.putExtra("projectname", projectname);
        intent.putExtra("mobile", mobile);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_see_five_directions;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        // getIntExtra falls back to 0 when the extra is absent, and 0 matches none of the five
        // categories.
        type = intent.getIntExtra("type", 0);
        name = intent.getStringExtra("name");
        mobile = intent.getStringExtra("mobile");
        title = intent.getStringExtra("title");
        projectname = intent.getStringExtra("projectname");
        // The stored login is read once here and reused for every presenter call on this screen.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // The prefill uses the same values that later identify the entry being replaced. If the
        // user leaves the fields unchanged, the old entry is dropped and an identical one is sent
        // first in its place.
        etProjectname.setText(projectname);
        etName.setText(name);
        etMobile.setText(mobile);
        tvTitle.setText(title);
        tvAdd.setText("完成");
        // All lists are created here and never set to null, so on submit only the size checks
        // decide anything. If the load never returns, the buckets stay empty.
        fiveInfoHomeEntities1 = new ArrayList<>();
        fiveInfoHomeEntities2 = new ArrayList<>();
        fiveInfoHomeEntities3 = new ArrayList<>();
        fiveInfoHomeEntities4 = new ArrayList<>();
        fiveInfoHomeEntities5 = new ArrayList<>();
        fiveInfoList = new ArrayList<>();
        seesideList1 = new ArrayList<>();
        seesideList2 = new ArrayList<>();
        seesideList3 = new ArrayList<>();
        seesideList4 = new ArrayList<>();
        seesideList5 = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // The loaded entries arrive in getFiveInfo. Until they do, the buckets are empty and a
        // submit is ignored.
        mPresenter.getFiveInfo(projectId, loginEntity.getAccess());
    }

    @Override
    protected SeeFiveDirectionsContract.Presenter getPresenter() {
        return new SeeFiveDirectionsPresenter();
    }

    @Override
    public void postFiveInfo(Object object) {
        // Result code 1 is set before finish, so a caller that opened this screen for a result can
        // tell a completed save apart from the back button, which finishes without setting one.
        setResult(1);
        finish();
    }

    @Override
    public void getFiveInfo(List<FiveInfoDataEntity> fiveInfoEntity) {
        // The flag is set before sorting, so an empty load still enables the submit. In that case
        // only the new entry is sent.
        fiveInfoLoaded = true;
        // Each loaded item is copied into the bucket for its cType, with the company mapped to
        // projectname. Items with any other cType go into no bucket and are therefore left out of
        // the next submit.
        for (int i = 0; i < fiveInfoEntity.size(); i++) {
            // The five branches differ only in the bucket they fill. One item's subs all land in
            // the same bucket, in their loaded order.
            if (fiveInfoEntity.get(i).getcType() == 1) {
                for (int j = 0; j < fiveInfoEntity.get(i).getSubs().size(); j++) {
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

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        // ivBack finishes with no submit and no result code, so field edits are discarded.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                // Without this check, a click before the load would find every bucket empty and
                // send only the new entry as the project's whole list.
                if (!fiveInfoLoaded) {
                    break;
                }
                // fiveInfoList and the seeside lists start empty on each click. The buckets
                // keep whatever earlier clicks left in them.
                fiveInfoList.clear();
                // New lists are made here instead of calling clear, so the subs lists attached to
                // fiveInfo objects built on an earlier click stay as they were.
                seesideList1 = new ArrayList<>();
                seesideList2 = new ArrayList<>();
                seesideList3 = new ArrayList<>();
                seesideList4 = new ArrayList<>();
                seesideList5 = new ArrayList<>();
                // info carries the edited category and is added to fiveInfoList at most once per
                // click. It is added either just below, when that category's bucket is empty, or
                // later after the category's remaining entries are appended.
                FiveInfoEntity.fiveInfo info = new FiveInfoEntity.fiveInfo();
                // The entry built from the three fields always comes first in its category's subs.
                // If the edited category has no loaded entries, info is added right away, ahead of
                // every other category. For example, editing type 3 when only types 1 and 2 are
                // loaded gives the order 3, 1, 2, while a non-empty type 3 keeps the order 1, 2,
                // 3.
                if (this.type == 1) {
                    info.setcType(this.type);
                    FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                    sub.setMobile(etMobile.getText().toString());
                    sub.setName(etName.getText().toString());
                    sub.setCompany(etProjectname.getText().toString());
                    seesideList1.add(sub);
                    info.setSubs(seesideList1);
                    if (fiveInfoHomeEntities1 == null || fiveInfoHomeEntities1.size() <= 0) {
                        fiveInfoList.add(info);
                    }
                } else if (this.type == 2) {
                    info.setcType(this.type);
                    FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                    sub.setMobile(etMobile.getText().toString());
                    sub.setName(etName.getText().toString());
                    sub.setCompany(etProjectname.getText().toString());
                    seesideList2.add(sub);
                    info.setSubs(seesideList2);
                    if (fiveInfoHomeEntities2 == null || fiveInfoHomeEntities2.size() <= 0) {
                        fiveInfoList.add(info);
                    }
                } else if (this.type == 3) {
                    info.setcType(this.type);
                    FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                    sub.setMobile(etMobile.getText().toString());
                    sub.setName(etName.getText().toString());
                    sub.setCompany(etProjectname.getText().toString());
                    seesideList3.add(sub);
                    info.setSubs(seesideList3);
                    if (fiveInfoHomeEntities3 == null || fiveInfoHomeEntities3.size() <= 0) {
                        fiveInfoList.add(info);
                    }
                } else if (this.type == 4) {
                    info.setcType(this.type);
                    FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                    sub.setMobile(etMobile.getText().toString());
                    sub.setName(etName.getText().toString());
                    sub.setCompany(etProjectname.getText().toString());
                    seesideList4.add(sub);
                    info.setSubs(seesideList4);
                    if (fiveInfoHomeEntities4 == null || fiveInfoHomeEntities4.size() <= 0) {
                        fiveInfoList.add(info);
                    }
                } else if (this.type == 5) {
                    info.setcType(this.type);
                    FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                    sub.setMobile(etMobile.getText().toString());
                    sub.setName(etName.getText().toString());
                    sub.setCompany(etProjectname.getText().toString());
                    seesideList5.add(sub);
                    info.setSubs(seesideList5);
                    if (fiveInfoHomeEntities5 == null || fiveInfoHomeEntities5.size() <= 0) {
                        fiveInfoList.add(info);
                    }
                }
                // For each non-empty type, in order 1 to 5, entries equal to the launch values on
                // projectname, name and mobile are dropped and the rest are sent. Example: type 2
                // holds A, B, C and B is edited to B'; type 2 is then sent as B', A, C. The match
                // is applied only in the edited type.
                if (fiveInfoHomeEntities1 != null && fiveInfoHomeEntities1.size() > 0) {
                    // An entry is dropped only when its projectname, name and mobile all equal the
                    // launch values exactly. If none matches, nothing is dropped and the category
                    // is sent with the new entry plus all the old ones. Every match is dropped, so
                    // with A, A, B loaded and A edited to A', the category is sent as A', B.
                    if (this.type == 1) {
                        // Iterator.remove lets entries be removed from the bucket during the walk
                        // without the ConcurrentModificationException a for-each loop would raise.
                        // The removal changes the bucket itself, not a copy.
                        Iterator<FiveInfoHomeEntity.seeside> it1 = fiveInfoHomeEntities1.iterator();
                        while (it1.hasNext()) {
                            FiveInfoHomeEntity.seeside seeside = it1.next();
                            if (projectname.equals(seeside.getProjectname()) && name.equals(seeside.getName()) && mobile.equals(seeside.getMobile())) {
                                it1.remove();
                            }
                        }
                        // The remaining entries are appended after the new one. Each entry's
                        // projectname is copied back into the company field from which getFiveInfo
                        // took it.
                        for (int i = 0; i < fiveInfoHomeEntities1.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities1.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities1.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities1.get(i).getProjectname());
                            seesideList1.add(sub);
                            info.setSubs(seesideList1);
                        }
                        // Here info takes type 1's slot, since type 1 is checked first.
                        fiveInfoList.add(info);
                    } else {
                        // Types other than the edited one get a fresh info1 with a fixed cType and
                        // are sent with all their entries.
                        FiveInfoEntity.fiveInfo info1 = new FiveInfoEntity.fiveInfo();
                        // The cType is fixed to this block's category because info1 never takes
                        // the edited type.
                        info1.setcType(1);
                        for (int i = 0; i < fiveInfoHomeEntities1.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities1.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities1.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities1.get(i).getProjectname());
                            seesideList1.add(sub);
                            info1.setSubs(seesideList1);
                        }
                        fiveInfoList.add(info1);
                    }
                }
                // Category 2 takes one of the same two paths. Either its matching entry is removed
                // and it is sent through info after the new entry, or it is resent in full as a
                // fresh info1 with cType 2.
                if (fiveInfoHomeEntities2 != null && fiveInfoHomeEntities2.size() > 0) {
                    if (this.type == 2) {
                        Iterator<FiveInfoHomeEntity.seeside> it1 = fiveInfoHomeEntities2.iterator();
                        while (it1.hasNext()) {
                            FiveInfoHomeEntity.seeside seeside = it1.next();
                            if (projectname.equals(seeside.getProjectname()) && name.equals(seeside.getName()) && mobile.equals(seeside.getMobile())) {
                                it1.remove();
                            }
                        }
                        for (int i = 0; i < fiveInfoHomeEntities2.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities2.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities2.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities2.get(i).getProjectname());
                            seesideList2.add(sub);
                            info.setSubs(seesideList2);
                        }
                        fiveInfoList.add(info);
                    } else {
                        FiveInfoEntity.fiveInfo info1 = new FiveInfoEntity.fiveInfo();
                        info1.setcType(2);
                        for (int i = 0; i < fiveInfoHomeEntities2.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities2.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities2.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities2.get(i).getProjectname());
                            seesideList2.add(sub);
                            info1.setSubs(seesideList2);
                        }
                        fiveInfoList.add(info1);
                    }
                }
                // Category 3 follows the same pattern and lands after categories 1 and 2 in the
                // payload, unless it was the edited one and had no loaded entries.
                if (fiveInfoHomeEntities3 != null && fiveInfoHomeEntities3.size() > 0) {
                    if (this.type == 3) {
                        Iterator<FiveInfoHomeEntity.seeside> it1 = fiveInfoHomeEntities3.iterator();
                        while (it1.hasNext()) {
                            FiveInfoHomeEntity.seeside seeside = it1.next();
                            if (projectname.equals(seeside.getProjectname()) && name.equals(seeside.getName()) && mobile.equals(seeside.getMobile())) {
                                it1.remove();
                            }
                        }
                        for (int i = 0; i < fiveInfoHomeEntities3.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities3.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities3.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities3.get(i).getProjectname());
                            seesideList3.add(sub);
                            info.setSubs(seesideList3);
                        }
                        fiveInfoList.add(info);
                    } else {
                        FiveInfoEntity.fiveInfo info1 = new FiveInfoEntity.fiveInfo();
                        info1.setcType(3);
                        for (int i = 0; i < fiveInfoHomeEntities3.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities3.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities3.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities3.get(i).getProjectname());
                            seesideList3.add(sub);
                            info1.setSubs(seesideList3);
                        }
                        fiveInfoList.add(info1);
                    }
                }
                // Category 4 is handled the same way. Its position in fiveInfoList comes only from
                // this fixed sequence of checks.
                if (fiveInfoHomeEntities4 != null && fiveInfoHomeEntities4.size() > 0) {
                    if (this.type == 4) {
                        Iterator<FiveInfoHomeEntity.seeside> it1 = fiveInfoHomeEntities4.iterator();
                        while (it1.hasNext()) {
                            FiveInfoHomeEntity.seeside seeside = it1.next();
                            if (projectname.equals(seeside.getProjectname()) && name.equals(seeside.getName()) && mobile.equals(seeside.getMobile())) {
                                it1.remove();
                            }
                        }
                        for (int i = 0; i < fiveInfoHomeEntities4.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities4.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities4.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities4.get(i).getProjectname());
                            seesideList4.add(sub);
                            info.setSubs(seesideList4);
                        }
                        fiveInfoList.add(info);
                    } else {
                        FiveInfoEntity.fiveInfo info1 = new FiveInfoEntity.fiveInfo();
                        info1.setcType(4);
                        for (int i = 0; i < fiveInfoHomeEntities4.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities4.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities4.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities4.get(i).getProjectname());
                            seesideList4.add(sub);
                            info1.setSubs(seesideList4);
                        }
                        fiveInfoList.add(info1);
                    }
                }
                // Category 5 is checked last, so it is always the final element when it has loaded
                // entries.
                if (fiveInfoHomeEntities5 != null && fiveInfoHomeEntities5.size() > 0) {
                    if (this.type == 5) {
                        Iterator<FiveInfoHomeEntity.seeside> it1 = fiveInfoHomeEntities5.iterator();
                        while (it1.hasNext()) {
                            FiveInfoHomeEntity.seeside seeside = it1.next();
                            if (projectname.equals(seeside.getProjectname()) && name.equals(seeside.getName()) && mobile.equals(seeside.getMobile())) {
                                it1.remove();
                            }
                        }
                        for (int i = 0; i < fiveInfoHomeEntities5.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities5.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities5.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities5.get(i).getProjectname());
                            seesideList5.add(sub);
                            info.setSubs(seesideList5);
                        }
                        fiveInfoList.add(info);
                    } else {
                        FiveInfoEntity.fiveInfo info1 = new FiveInfoEntity.fiveInfo();
                        info1.setcType(5);
                        for (int i = 0; i < fiveInfoHomeEntities5.size(); i++) {
                            FiveInfoEntity.fiveInfo.subs sub = new FiveInfoEntity.fiveInfo.subs();
                            sub.setMobile(fiveInfoHomeEntities5.get(i).getMobile());
                            sub.setName(fiveInfoHomeEntities5.get(i).getName());
                            sub.setCompany(fiveInfoHomeEntities5.get(i).getProjectname());
                            seesideList5.add(sub);
                            info1.setSubs(seesideList5);
                        }
                        fiveInfoList.add(info1);
                    }
                }
                // The payload goes out in category order 1 to 5, except when the edited category
                // led because it was empty. The presenter's reply comes back through postFiveInfo,
                // which closes the screen.
                mPresenter.postFiveInfo(projectId, fiveInfoList, loginEntity.getAccess());
                break;
            // No other view is bound to this handler, so this branch does nothing.
            default:
                break;
        }
    }
}

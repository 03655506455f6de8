/*
 * Shows a bottom-anchored three-column picker of provinces, cities and areas built from a list of
 * AreaCityListEntity, and reports the chosen areas when OK is tapped. The province column works on
 * a serialized copy of the input, so select flags set here normally land on the copy. Picking a
 * province resets the city column to that province's first city and loads its areas, and picking a
 * city loads its areas. Tapping an area toggles it and adds or removes its code and name from two
 * parallel lists that persist across column switches. OK sends the codes as JSON plus the names
 * joined for display, then hides the dialog.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.AreaSelectAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ProvinceSelectAdapter;
import com.dorsabex.gongdi.halfstep.adapter.RegionSelectAdapter;
import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.interfaces.OnOkClickListener;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectServiceAddressDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycleView_province)
    RecyclerView recycleViewProvince;
    @BindView(R.id.recycleView_city)
    RecyclerView recycleViewCity;
    @BindView(R.id.recycleView_region)
    RecyclerView recycleViewRegion;

    /**
     * Caller's province tree; initView copies it before marking selections, and uses these very
     * objects only when the copy comes back empty.
     */
    private List<AreaCityListEntity> mList;
    private ProvinceSelectAdapter provinceAdapter;
    private RegionSelectAdapter cityAdapter;
    private AreaSelectAdapter regionAdapter;

    //选择的详细地址的id
    private List<String> selectAreaId = new ArrayList<>();
    /**
     * Display names kept in step with selectAreaId, one entry per toggled-on area; OK refuses to
     * proceed while selectAreaId is empty.
     */
    private List<String> selectAreaName = new ArrayList<>();

    private OnOkClickListener onClickListener;

    public SelectServiceAddressDialog(@NonNull Context context, List<AreaCityListEntity> list) {
        super(context, R.style.ShoppingTrolleyDialog);
        mList = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_service_region);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//居底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.my_dialog_style);
        // Binding has to happen before initView, which reads the RecyclerView fields right away.
        ButterKnife.bind(this);
        initView();
    }


    public void setOkClickListener(OnOkClickListener listener) {
        this.onClickListener = listener;
    }

    private void initView() {
        // Any of the bound views would do here; the city list's context is just used for layout
        // managers and adapters.
        Context context = recycleViewCity.getContext();


        recycleViewProvince.setHasFixedSize(true);
        recycleViewProvince.setLayoutManager(new LinearLayoutManager(context));
        // The serialization round trip yields independent entities, so the select flags set below
        // don't touch the caller's mList; deepCopy returns an empty list rather than null when
        // copying fails.
        final List<AreaCityListEntity> listEntityList = deepCopy(mList);
        // An empty copy, from a failed serialization or an empty input, is refilled with the
        // caller's own entries, so selection flags are then written onto mList's objects.
        if (listEntityList == null || listEntityList.size() == 0) {
            listEntityList.addAll(mList);
        }
        // The province handler below uses cityAdapter and regionAdapter, which are only assigned
        // further down this method; that works because taps can only arrive after initView has
        // returned.
        recycleViewProvince.setAdapter(provinceAdapter = new ProvinceSelectAdapter(context, listEntityList));


        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Exactly one province, the tapped one, ends with its flag set; all others are
                // cleared.
                int size = listEntityList.size();
                for (int i = 0; i < size; i++) {
                    AreaCityListEntity areaCityListEntity = listEntityList.get(i);
                    if (pos == i) {
                        areaCityListEntity.setSelect(true);
                    } else {
                        areaCityListEntity.setSelect(false);
                    }
                }

                provinceAdapter.newData(listEntityList);

                //选择对应的市
                AreaCityListEntity areaCityListEntity = listEntityList.get(pos);
                // The city column always resets to the new province's first city: tapping province
                // 2 selects its city 0 and shows city 0's areas. This assumes every province has
                // at least one city.
                List<AreaCityListEntity.ChildrenBeanX> children1 = areaCityListEntity.getChildren();
                int size1 = children1.size();
                for (int i = 0; i < size1; i++) {
                    AreaCityListEntity.ChildrenBeanX childrenBeanX = children1.get(i);
                    childrenBeanX.setSelect(false);
                }
                children1.get(0).setSelect(true);
                cityAdapter.newData(children1);

                //加载对应的三级列表
                AreaCityListEntity.ChildrenBeanX childrenBeanX = children1.get(0);
                // Area entries keep their select flags from earlier taps, since the flags live in
                // the copied tree rather than in the adapter.
                regionAdapter.newData(childrenBeanX.getChildren());
            }
        });


        //默认选择第一条
        AreaCityListEntity areaCityListEntity = listEntityList.get(0);
        // The initial state marks province 0 and its city 0, matching what a province tap
        // produces; get(0) assumes at least one province and one city.
        areaCityListEntity.setSelect(true);
        List<AreaCityListEntity.ChildrenBeanX> children = areaCityListEntity.getChildren();

        //默认加载第一条的第一个
        children.get(0).setSelect(true);

        recycleViewCity.setHasFixedSize(true);
        recycleViewCity.setLayoutManager(new LinearLayoutManager(context));
        recycleViewCity.setAdapter(cityAdapter = new RegionSelectAdapter(context, children));
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Reads the adapter's current list, which after a province tap is that province's
                // cities rather than the initial list.
                List<AreaCityListEntity.ChildrenBeanX> data = cityAdapter.getData();
                AreaCityListEntity.ChildrenBeanX childrenBeanX = data.get(pos);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    AreaCityListEntity.ChildrenBeanX childrenBeanX1 = data.get(i);
                    if (pos == i) {
                        childrenBeanX1.setSelect(true);
                    } else {
                        childrenBeanX1.setSelect(false);
                    }
                }

                cityAdapter.newData(data);

                //替换区域列表
                List<AreaCityListEntity.ChildrenBeanX.ChildrenBean> children1 = childrenBeanX.getChildren();
                regionAdapter.newData(children1);
            }
        });


        //默认加载第一个数据 郊区等
        AreaCityListEntity.ChildrenBeanX childrenBeanX = children.get(0);
        List<AreaCityListEntity.ChildrenBeanX.ChildrenBean> children1 = childrenBeanX.getChildren();
        recycleViewRegion.setHasFixedSize(true);
        recycleViewRegion.setLayoutManager(new LinearLayoutManager(context));
        // The area column starts with the areas of the first city of the first province.
        recycleViewRegion.setAdapter(regionAdapter = new AreaSelectAdapter(context, children1));
        regionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                List<AreaCityListEntity.ChildrenBeanX.ChildrenBean> data = regionAdapter.getData();
                AreaCityListEntity.ChildrenBeanX.ChildrenBean childrenBean = data.get(pos);
                // Areas toggle instead of being exclusive, so several areas, even from different
                // cities and provinces, can be selected at once.
                childrenBean.setSelect(!childrenBean.isSelect());
                regionAdapter.newData(data);

                boolean select = childrenBean.isSelect();
                // add appends without checking for an existing entry, and remove(Object) deletes
                // only the first equal entry from each list.
                if (select) {
                    selectAreaId.add(childrenBean.getCode());
                    selectAreaName.add(childrenBean.getCity());
                } else {
                    selectAreaId.remove(childrenBean.getCode());
                    selectAreaName.remove(childrenBean.getCity());
                }


                int size = selectAreaName.size();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    String cityName = selectAreaName.get(i);
                    stringBuilder.append(cityName);
                    stringBuilder.append("\t");
                }
            }
        });
    }

    /**
     * 深拷贝
     */
    public static <E> List<E> deepCopy(List<E> src) {
        // Writes the list to bytes with Java serialization and reads it back, giving a new list of
        // new elements. The elements and everything they reference must be Serializable; any
        // exception is printed and turned into a fresh empty list.
        List<E> list;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            list = (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        return list;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // hide() keeps this instance and its selection lists, so a later show() presents
                // the same choices.
                hide();
                break;
            case R.id.tv_ok:
                if (selectAreaId == null || selectAreaId.size() == 0) {
                    ToastUtil.getInstance().showToast("您还未选择服务区域呢");
                    return;
                }
                if (onClickListener != null) {
                    //要展示选择的地址    但是提交的时候要提交id  所以id  make
                    String json = new Gson().toJson(selectAreaId);
                    //UI显示的地址  传递出去   让主界面拿去显示

                    int size = selectAreaName.size();
                    // Names are joined with 、 and no trailing separator, so [A, B, C] becomes
                    // A、B、C, while the id list becomes a JSON array such as ["1","2"].
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        String selectName = selectAreaName.get(i);
                        stringBuilder.append(selectName);
                        if (i != size - 1) {
                            stringBuilder.append("、");
                        }
                    }
                    onClickListener.onClick(json, stringBuilder.toString());
                }
                // Runs whether or not a listener was set, so without one OK just closes the
                // picker.
                hide();
                break;
        }
    }
}

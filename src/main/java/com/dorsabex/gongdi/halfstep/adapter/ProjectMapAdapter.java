/*
 * Serves as the AMap marker info-window adapter and also extends the list adapter, though convert
 * only records a row position. When the map asks for a window, getInfoWindow copies the marker's
 * position, snippet and title into fields and then inflates a fixed layout. The returned view is
 * not filled from those fields. getInfoContents returns null.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检-地图适配器
 */

public class ProjectMapAdapter extends BaseQuickAdapter<InspectpointGetEntity.lists, BaseViewHolder> implements AMap.InfoWindowAdapter {
    /**
     * Taken from the application instance when the adapter is created, so inflation uses the
     * application's base context, not the activity's.
     */
    private Context mContext = MyApplication.getIntance().getBaseContext();
    private LatLng latLng;
    private String snippet;
    private Float time;
    private String agentName;
    private String addressName;
    private TextView nameTV;
    private TextView addrTV;
    private int position;
    private LinearLayout navigation;
    private LinearLayout call;
    private ImageView ivClose;
    private TextView tvLocationName;
    private Activity activity;
    private List<InspectpointGetEntity.lists> inspectPointsEntityList = new ArrayList<>();

    public ProjectMapAdapter(Activity activity, @Nullable List<InspectpointGetEntity.lists> data) {
        super(data);
        this.activity = activity;
        // Keeps the same list reference that was handed to super, which may be null.
        this.inspectPointsEntityList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectpointGetEntity.lists e) {
        // Overwritten on every bind, so it holds the position of the last row bound, not of any
        // particular marker.
        position = helper.getAdapterPosition();
    }

    /**
     * 自定义infowindow弹窗的整体内容
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // The marker data is copied before the view is built. Each call inflates a new view.
        initData(marker);
        final View view = initView();
        return view;
    }

    @NonNull
    private View initView() {
        // Inflated with a null parent, so the root takes no layout params from a container.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow_no, null);

        return view;
    }

    /**
     * 不自定义infowindow弹窗的内容
     */
    @Override
    public View getInfoContents(Marker marker) {
        return  null;
    }

    private void initData(Marker marker) {
        // Each call replaces the values from the previous marker.
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }

}

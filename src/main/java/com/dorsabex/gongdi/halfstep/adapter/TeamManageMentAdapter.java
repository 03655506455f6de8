/*
 * Supplies info windows for inspection-point markers on an AMap 2D map, and is also a list adapter
 * over the same entities whose convert only records a position. getInfoWindow copies the marker's
 * position, snippet and title into fields and matches coordinates to set position. It then
 * inflates a window showing the snippet as the name, and the title split into an address and a
 * time. Taps on the window's two buttons reach onClick, which reads those same fields, so a click
 * acts on the marker whose window was built last.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dorsabex.gongdi.halfstep.activity.home.activity.TrajectoryActivity;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.utils.ChineseNumToArabicNumUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamManageMentAdapter extends BaseQuickAdapter<InspectpointGetEntity.lists, BaseViewHolder> implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context mContext;
    private LinearLayout navigation;
    private LinearLayout call;
    private TextView nameTV, addrTV;
    private TextView tvLocationName;
    private LatLng latLng;
    private String snippet;
    private String agentName;
    private int type;
    private List<InspectpointGetEntity.lists> inspectPointsEntityList = new ArrayList<>();
    private int position;
    private ImageView ivClose;
    private Activity activity;
    private String projectId;
    private String addressName;
    private Float time;

    public TeamManageMentAdapter(Activity activity, @Nullable List<InspectpointGetEntity.lists> data, String projectId) {
        super(data);
        // The application context is used to inflate every info window.
        mContext = MyApplication.getIntance().getBaseContext();
        this.activity = activity;
        this.inspectPointsEntityList = data;
        this.projectId = projectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectpointGetEntity.lists item) {
        // position ends up as the last row bound, until a marker's window sets it again.
        position = helper.getAdapterPosition();
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        View view = initView();
        return view;
    }

    @NonNull
    private View initView() {
        // Each call inflates a new view, and the button and text fields are rebound to it, so they
        // always refer to the latest window.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow, null);
        navigation = (LinearLayout) view.findViewById(R.id.navigation_LL);
        call = (LinearLayout) view.findViewById(R.id.call_LL);
        nameTV = (TextView) view.findViewById(R.id.name);
        addrTV = (TextView) view.findViewById(R.id.addr);
        tvLocationName = (TextView) view.findViewById(R.id.tvLocationName);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);

        nameTV.setText(snippet);
        // call_LL is made visible only when type is 1; otherwise it keeps the layout's own
        // visibility.
        if (type == 1) {
            call.setVisibility(View.VISIBLE);
        }

        //地址与时间加了‘-’连接，这里用String的subString进行分割传值过来的地址与时间
        // The time is a number, so the last "-" is the one that joins them.
        String addressName = agentName.substring(0, agentName.lastIndexOf("-"));
        String time = agentName.substring(agentName.lastIndexOf("-") + 1, agentName.length());

        tvLocationName.setText(addressName);
        String times = ChineseNumToArabicNumUtil.stampToDate(time);
        addrTV.setText(times);


        navigation.setOnClickListener(this);
        call.setOnClickListener(this);
        return view;
    }


    @Override
    public View getInfoContents(Marker marker) {
        // The whole window comes from getInfoWindow, so no separate contents view is given.
        return null;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
        // Coordinates are compared with exact double equality. The last matching entry sets
        // position, and position keeps its earlier value when nothing matches.
        for (int i = 0; i < inspectPointsEntityList.size(); i++) {
            if (latLng.latitude == inspectPointsEntityList.get(i).getAddress_lat() && latLng.longitude == inspectPointsEntityList.get(i).getAddress_lng()) {
                position = i;
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.call_LL:
                // Entries are checked in order. One whose coordinates equal the marker's starts
                // TrajectoryActivity and the loop goes on. One placed elsewhere but whose name
                // equals the snippet starts it and ends the loop.
                for (int i = 0; i < inspectPointsEntityList.size(); i++) {
                    if (latLng.latitude == inspectPointsEntityList.get(i).getAddress_lat() && latLng.longitude == inspectPointsEntityList.get(i).getAddress_lng()) {
                        activity.startActivity(new Intent(activity, TrajectoryActivity.class)
                                .putExtra("projectId", projectId)
                                .putExtra("id", inspectPointsEntityList.get(i).getId())
                                .putExtra("name", inspectPointsEntityList.get(i).getName()));
                    } else {
                        if (snippet.equals(inspectPointsEntityList.get(i).getName())) {
                            activity.startActivity(new Intent(activity, TrajectoryActivity.class)
                                    .putExtra("projectId", projectId)
                                    .putExtra("id", inspectPointsEntityList.get(i).getId())
                                    .putExtra("name", inspectPointsEntityList.get(i).getName()));
                            break;
                        }
                    }
                }

                break;

            // This branch dials the mobile of the person at the marker shown last (initData sets
            // position). ACTION_DIAL only opens the dialer.
            case R.id.navigation_LL:
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + inspectPointsEntityList.get(position).getMobile()));
                // NEW_TASK is set on the dialer intent before it is started from the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                break;

            default:
                break;

        }


    }
}

/*
 * Lets the user pick a location on an AMap 2D map, with one movable marker and an editable address
 * field. initView() finds the MapView, and initView(Bundle) uses it, so that order is required.
 * The MapView's create, resume, pause and destroy calls are forwarded from the activity lifecycle.
 * The start point comes from the LocationCityEntity stored under "latlng". Each tap on the map
 * moves the marker, records lat and lng, and looks up an address off the main thread. Confirm
 * returns whatever the address field holds.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Picks a project address on the map, starting at the last location fix. Confirm returns result
 * code 1 with "result" (the address), "lat" and "lng".
 */
public class GaodeMapActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etAddress)
    EditText etAddress;

    private MapView mapView;
    private AMap aMap;
    private Marker marker;
    /**
     * The last point set by setPoint. With nothing stored and no tap, both stay 0.0 and are
     * returned as such on confirm.
     */
    private double lat;
    private double lng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaode_map;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择地址");
        mapView = findViewById(R.id.mapView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The MapView must get onCreate, with the saved state, before getMap and any drawing.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        LocationCityEntity here = PreferencesUtil.getObject("latlng", LocationCityEntity.class);
        // Without a stored fix the map opens at its default view, with no marker until the first
        // tap.
        if (here != null) {
            LatLng point = new LatLng(here.getLatitude1(), here.getLongitude1());
            setPoint(point);
            etAddress.setText(here.getAddress());
            // Centres on the stored point at zoom 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        }
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                setPoint(latLng);
                findAddress(latLng);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void setPoint(LatLng latLng) {
        lat = latLng.latitude;
        lng = latLng.longitude;
        // Only one marker is ever added. Later points move it instead of adding more.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
    }

    /**
     * Fills the address field from the platform geocoder, off the main thread. Without a result the
     * field keeps its text, which the user can edit.
     */
    private void findAddress(final LatLng latLng) {
        // Final copies for the worker thread. The Geocoder is built here on the main thread with
        // Chinese address formatting.
        final EditText field = etAddress;
        final Geocoder geocoder = new Geocoder(this, Locale.CHINA);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most one result. getFromLocation blocks while it looks up, which
                    // is why it runs on its own thread.
                    List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        final String line = addresses.get(0).getAddressLine(0);
                        // Views may only be changed on the main thread, so the text is posted back
                        // through the field.
                        field.post(new Runnable() {
                            @Override
                            public void run() {
                                field.setText(line);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A lookup failure is only logged, and the field keeps its earlier text.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @OnClick({R.id.ivBack, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSure:
                // The callers accept only result code 1 for this screen.
                setResult(1, new Intent()
                        .putExtra("result", etAddress.getText().toString())
                        .putExtra("lat", lat)
                        .putExtra("lng", lng));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own destruction runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}

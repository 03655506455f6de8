/*
 * Sets up an AMap location client for a single high-accuracy fix with address, and delivers the
 * results to the context that created it. startLocation asks for a fix, and destroyLocation ends
 * the client for good.
 */
package com.dorsabex.gongdi.halfstep.utils.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location requests with address for the home screen. The context passed in is
 * also the listener that receives the results.
 */
public class HomeLocationRequest {

    private AMapLocationClient locationClient;

    public HomeLocationRequest(Context context) {
        // The client holds the application context, while results go to the context cast below,
        // which must implement AMapLocationListener or construction throws ClassCastException.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Each startLocation call yields a single fix, not a stream of updates.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener((AMapLocationListener) context);
    }

    /**
     * Asks for one fix; the listener gets it in onLocationChanged.
     */
    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * Stops and releases the client. Later startLocation calls do nothing.
     */
    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}

/*
 * Registers one BroadcastReceiver in onCreate for six Bluetooth actions and unregisters it in
 * onDestroy, so the BtInterface callbacks fire only while the activity exists. The receiver
 * dispatches by action string on the main thread. Every callback is an empty hook for subclasses
 * except btStatusChanged, which passes adapter on and off to MyApplication's listener list. Unlike
 * MvpBaseActivity, the presenter is bound after super.onCreate and must not be null.
 */
package com.dorsabex.gongdi.halfstep.common.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.interfaces.OnBluetoothStateChangedListener;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.utils.bluetooth.BtInterface;

import java.util.ArrayList;

/**
 * Presenter screen that listens to Bluetooth broadcasts. The subclass sets its own content and
 * views in onCreate after super; the presenter is bound by then. Each broadcast goes to the matching
 * BtInterface method; adapter on/off is passed on to the listeners registered with MyApplication.
 */
public abstract class MvpBaseBluetoothActivity<P extends BasePresenter> extends AppCompatActivity implements BtInterface, BaseView {

    protected P mPresenter;

    /**
     * Kept in a field so that the same instance can be unregistered in onDestroy.
     */
    private final BroadcastReceiver btReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action matches at most one branch; an action that matches none is ignored.
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                btPairingRequest(intent);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                btStatusChanged(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                btStartDiscovery(intent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                btFoundDevice(intent);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                btBondStatusChange(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                btFinishDiscovery(intent);
            }
        }
    };

    protected abstract P getPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        // getPresenter must not return null here, because bindView and unView are called with no
        // null check.
        mPresenter.bindView(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered for the whole created lifetime, not only while resumed, so
        // callbacks can arrive while the screen is in the background.
        registerReceiver(btReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops broadcasts from reaching a presenter that is about to be
        // unbound.
        unregisterReceiver(btReceiver);
        mPresenter.unView();
        super.onDestroy();
    }

    @Override
    public void btPairingRequest(Intent intent) {
    }

    /**
     * Tells the registered listeners when the adapter has turned on or off.
     */
    @Override
    public void btStatusChanged(Intent intent) {
        // ERROR is the fallback when the extra is missing; the check below then ignores it.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // Transitional states such as TURNING_ON and TURNING_OFF are skipped, so listeners hear
        // only the settled on or off state.
        if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) {
            return;
        }
        // A copy, so a listener may unregister itself while being called.
        for (OnBluetoothStateChangedListener listener : new ArrayList<>(MyApplication.mApplication.getOnBluetoothStateChangedListenerList())) {
            // For example, turning Bluetooth off with two registered listeners gives two
            // onBluetoothClose calls and no onBluetoothOpen calls.
            if (state == BluetoothAdapter.STATE_ON) {
                listener.onBluetoothOpen();
            } else {
                listener.onBluetoothClose();
            }
        }
    }

    @Override
    public void btStartDiscovery(Intent intent) {
    }

    @Override
    public void btFoundDevice(Intent intent) {
    }

    @Override
    public void btBondStatusChange(Intent intent) {
    }

    @Override
    public void btFinishDiscovery(Intent intent) {
    }
}

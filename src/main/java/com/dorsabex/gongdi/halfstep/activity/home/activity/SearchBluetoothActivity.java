/*
 * Fills a list with the phone's paired Bluetooth devices, then starts discovery and appends each
 * device the system reports as found, skipping any address already listed. initData depends on
 * initView having run, because addDevice reads the list adapter that initView creates. Tapping a
 * row stops discovery, stores that device's address and name through PrintUtil and closes the
 * screen. onDestroy cancels discovery and unregisters the receiver only when an adapter was found,
 * which mirrors the early return in initData.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.MyBluetoothAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.bluetoo.MyBluetoothDevice;
import com.dorsabex.gongdi.halfstep.utils.bluetooth.PrintUtil;

/**
 * Lists paired and nearby Bluetooth devices; the tapped one becomes the default printer that the
 * print-out screen shows.
 */
@SuppressLint("MissingPermission")
public class SearchBluetoothActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvBluetooth)
    RecyclerView rvBluetooth;

    /**
     * Null when the phone has no Bluetooth hardware; in that case the screen finishes before the
     * receiver is registered.
     */
    private BluetoothAdapter bluetoothAdapter;
    private MyBluetoothAdapter deviceAdapter;

    /**
     * Registered for ACTION_FOUND only, so each broadcast should carry the discovered device; one
     * without the device extra is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                addDevice(device);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_bluetooth;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择蓝牙设备");
        deviceAdapter = new MyBluetoothAdapter();
        rvBluetooth.setLayoutManager(new LinearLayoutManager(this));
        rvBluetooth.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyBluetoothDevice device = deviceAdapter.getItem(position);
                // Discovery runs until it is cancelled here or in onDestroy, so it is stopped
                // before the choice is saved and the screen closes.
                bluetoothAdapter.cancelDiscovery();
                PrintUtil.setDefaultBluetoothDeviceAddress(getApplicationContext(), device.getAddress());
                PrintUtil.setDefaultBluetoothDeviceName(getApplicationContext(), device.getName());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            showToast("该设备没有蓝牙模块");
            finish();
            return;
        }
        // Paired devices are listed before discovery starts; when discovery reports one of them
        // again, addDevice drops the copy by address.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            addDevice(device);
        }
        // The receiver is registered before discovery starts so that no found broadcast is missed.
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        bluetoothAdapter.startDiscovery();
    }

    /**
     * Linear scan over the rows already listed keeps each address unique; for example, a paired
     * printer that discovery finds again is not added a second time.
     */
    private void addDevice(BluetoothDevice device) {
        for (MyBluetoothDevice listed : deviceAdapter.getData()) {
            if (listed.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        MyBluetoothDevice item = new MyBluetoothDevice();
        item.setName(device.getName());
        item.setAddress(device.getAddress());
        // The major device class is written as six upper-case hex digits with zero padding; for
        // example, a value of 0x600 becomes "000600".
        item.setType(String.format("%06X", device.getBluetoothClass().getMajorDeviceClass()));
        deviceAdapter.addData(item);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // With no adapter the receiver was never registered, and unregistering it here would
        // throw.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}

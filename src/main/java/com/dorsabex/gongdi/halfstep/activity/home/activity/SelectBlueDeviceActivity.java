/*
 * Lists nearby Bluetooth printers found by discovery, opens a print link to the one the user taps,
 * and then shows and saves the connected device. onCreate binds the views, subscribes to the
 * application's Bluetooth on/off events and calls the base init(). initView wires the list, the
 * link callbacks and the discovery receiver, and initData starts a scan when Bluetooth is on. A
 * tap stores the device on the application object and opens the link on the shared executor.
 * OnOpen then saves the device as JSON, fills the connected panel and shows a success dialog.
 * onDestroy removes the receiver and the listener.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cqf.fenglib.utils.db.ShowSP;
import com.google.gson.Gson;
import com.lvrenyang.io.BTPrinting;
import com.lvrenyang.io.IOCallBack;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.MyBluetoothAdapter;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.BasetoolthActivity;
import com.dorsabex.gongdi.halfstep.entity.bluetoo.MyBluetoothDevice;
import com.dorsabex.gongdi.halfstep.interfaces.OnBluetoothStateChangedListener;
import com.dorsabex.gongdi.halfstep.utils.SpConfig;
import com.dorsabex.gongdi.halfstep.utils.bluetooth_print.TaskClose;
import com.dorsabex.gongdi.halfstep.utils.bluetooth_print.TaskOpen;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 连接蓝牙设备
 */
public class SelectBlueDeviceActivity extends BasetoolthActivity implements OnBluetoothStateChangedListener {
    private static String TAG = SelectBlueDeviceActivity.class.getSimpleName();
    @BindView(R.id.ivOpen)
    ImageView ivOpen;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivConnectGif)
    ImageView ivConnectGif;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ivConnectIcon)
    ImageView ivConnectIcon;
    @BindView(R.id.tvConnectIp)
    TextView tvConnectIp;
    @BindView(R.id.tvConnectName)
    TextView tvConnectName;
    /**
     * Set in initBroadcast; uninitBroadcast checks for null so it can run even when registration
     * never happened.
     */
    private BroadcastReceiver broadcastReceiver = null;
    private IntentFilter intentFilter = null;
    MyBluetoothAdapter myBluetoothAdapter;
    BluetoothAdapter blueAdapter;
    /**
     * Read in refreshBluetoothState from the same preference key that showLlConnect writes the
     * connected device's JSON to; the default is an empty string.
     */
    String lastConnectAddress;
    /**
     * The executor and print link are shared through the application object, so opening and
     * closing the link run off the UI thread and outlive this screen.
     */
    ExecutorService es = MyApplication.mApplication.getEs();
    BTPrinting mBt = MyApplication.mApplication.getmBt();
    /**
     * Built lazily on the first successful open and reused after that, so its buttons are wired
     * only once.
     */
    Dialog connectSuccessDialog=null;
    /**
     * The link callbacks use this to reach the UI thread, so it must be set before initPos
     * installs them.
     */
    SelectBlueDeviceActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_blue_device);
        ButterKnife.bind(this);
        // Drives onBluetoothOpen and onBluetoothClose; it is removed again in onDestroy.
        MyApplication.mApplication.registerOnBluetoothStateChangedListener(this);

        init();
    }

    @Override
    public void initView() {
        mActivity = this;
        myBluetoothAdapter = new MyBluetoothAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(myBluetoothAdapter);
        // When the device has no Bluetooth, initPos calls finish() but only returns from itself,
        // so the receiver below is still registered.
        initPos();
        tvName.setText("连接打印机设备");
        initBroadcast();
    }

    /**
     * Replaces the callback on the shared link with one tied to this screen, and each handler
     * posts its work to the UI thread because it touches views or shows toasts.
     */
    private void initPos() {//连接
        blueAdapter = BluetoothAdapter.getDefaultAdapter();
        if (blueAdapter != null) {

        } else {//不支持蓝牙
            finish();
            return;
        }

        mBt.SetCallBack(new IOCallBack() {

            @Override
            public void OnOpen() {
                Log.v("Print", "OnOpen");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This order matters. showLlConnect saves and shows the device that was
                        // set on the list tap, and the dialog then opens over it, unless the
                        // screen was left while the link was opening.
                        showLlConnect();
                        if (!mActivity.isFinishing()) {
                            showConnectSuccessDialog();
                        }
                    }
                });
            }

            @Override
            public void OnOpenFailed() {
                Log.v("Print", "OnOpenFailed");
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Clearing the chosen device matters because the list refuses new taps
                        // while one is set; without this, the user could not try again after a
                        // failed open.
                        MyApplication.mApplication.setConnectBluetoothDevice(null);
                        Toast.makeText(mActivity, "Failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void OnClose() {
                Log.v("Print", "OnClose");
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /*初始化蓝牙设备*/

    @Override
    public void initData() {
        super.initData();
        refreshBluetoothState();
    }

    /**
     * Handles three cases. Bluetooth on: the switch shows on and a scan starts. Bluetooth off: the
     * chosen device is cleared, the list is emptied, the switch shows off and the link is closed.
     * No adapter: the list is emptied and a toast is shown.
     */
    private void refreshBluetoothState() {
        //对已经连接过的蓝牙进行状态初始化
        lastConnectAddress = ShowSP.getInstance(MyApplication.mApplication).getString(SpConfig.CONNECT_BLUETOOTH_DEVICE, "");
        if (blueAdapter != null) {
            if (blueAdapter.isEnabled()) {// 按钮
                ivOpen.setSelected(true);
                ivOpen.setImageResource(R.mipmap.switch_open);
                //开始搜索
                discoveryBluetooth();

            } else {
                MyApplication.mApplication.setConnectBluetoothDevice(null);
                myBluetoothAdapter.setNewData(null);
                myBluetoothAdapter.notifyDataSetChanged();
                ivOpen.setSelected(false);
                ivOpen.setImageResource(R.mipmap.switch_close);
                es.submit(new TaskClose(mBt));
            }
        } else {//不支持蓝牙
            //设备没有蓝牙或没有蓝牙模块相关的
            myBluetoothAdapter.setNewData(null);
            myBluetoothAdapter.notifyDataSetChanged();
            showToast("该设备不支持蓝牙或没有蓝牙模块");

        }
    }

    @Override
    public void initListener() {
        // The click only asks the adapter to turn on or off, and those calls return before the
        // change completes. The switch image changes later, when the application reports the new
        // state through onBluetoothOpen or onBluetoothClose.
        ivOpen.setOnClickListener(v -> {
            if (ivOpen.isSelected()) {//关闭
                blueAdapter.disable();

            } else {//open
                blueAdapter.enable();
            }
        });

        //断开连接
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden at once; the link itself is closed through the application
                // object.
                llConnect.setVisibility(View.GONE);
                MyApplication.mApplication.closePrint();
            }
        });

        // A tap opens a link only when no device is set on the application; otherwise it just
        // names the device already set.
        myBluetoothAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (MyApplication.mApplication.getConnectBluetoothDevice() != null) {
                showToast("蓝牙已配对" + MyApplication.mApplication.getConnectBluetoothDevice().getName());
            } else {
                MyBluetoothDevice myBluetoothDevice = myBluetoothAdapter.getItem(position);
                MyApplication.mApplication.setConnectBluetoothDevice(myBluetoothDevice);
                MyApplication.mApplication.setConnectBluetoothDevice(myBluetoothDevice);
                // The device was stored first so that showLlConnect, run from OnOpen, can read it
                // once the open task reports success through the callbacks set in initPos.
                es.submit(new TaskOpen(mBt, myBluetoothDevice.getAddress(), getApplicationContext()));


            }

        });
    }

    /**
     * 刷新蓝牙
     */
    private void discoveryBluetooth() {
        // The searching animation stays visible until ACTION_DISCOVERY_FINISHED hides it.
        // Cancelling first restarts a scan that may already be running.
        ivConnectGif.setVisibility(View.VISIBLE);
        blueAdapter.cancelDiscovery();
        blueAdapter = BluetoothAdapter.getDefaultAdapter();
        blueAdapter.startDiscovery();

    }

    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction(); //得到action
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 发现设备
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // A found event that carries no device is ignored.
                    if (btDevice == null) return;
                    String address = btDevice.getAddress();
                    String name = btDevice.getName();
                    String btName = "";
                    // A missing name, or a name equal to the address, becomes "BT". Such devices
                    // then fail the "MPT-III" check below and are never listed.
                    if (null == name) {
                        name = "BT";
                    } else if (name.equals(address)) {
                        name = "BT";
                    }
                    // The major class is formatted as six hex digits. For example, 0x0200 becomes
                    // "000200" and 0x0400 becomes "000400", the two codes showLlConnect maps to
                    // the phone and headset icons.
                    int iType = btDevice.getBluetoothClass().getMajorDeviceClass();
                    String strType = String.format("%06X", iType);
                    // 防止重复添加
                    btName = name + ": " + address;
                    Log.v("searchBT-", "btName:" + btName);
                    for (int i = 0; i < myBluetoothAdapter.getData().size(); i++) {
                        MyBluetoothDevice device = myBluetoothAdapter.getData().get(i);
                        String type = device.getType();
                        String listItemName = device.getName() + ": " + device.getAddress();
                        Log.v("searchBT-", "listItemName:" + listItemName);
                        if (listItemName.equals(btName)) {
                            return;
                        }

                    }


                    // Only devices named exactly "MPT-III" are listed; every other device found is
                    // dropped.
                    if ("MPT-III".equals(name)) {

                        final MyBluetoothDevice m = new MyBluetoothDevice();
                        m.setType(strType);
                        m.setName(name);
                        m.setAddress(address);
                        // A non-empty list is appended to; otherwise the adapter gets a fresh
                        // one-item list.
                        if (myBluetoothAdapter.getData() != null && myBluetoothAdapter.getData().size() != 0) {
                            myBluetoothAdapter.addData(m);
                        } else {//刷新adapter数据
                            List<MyBluetoothDevice> btList = new ArrayList<>();
                            btList.add(m);
                            myBluetoothAdapter.setNewData(btList);
                            myBluetoothAdapter.notifyDataSetChanged();
                        }
                        Log.v("searchBT", "addAddress" + btDevice.getAddress());

                    }
                }
                // 搜索开始
                else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                }
                // 搜索结束
                else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    ivConnectGif.setVisibility(View.GONE);
                }
            }
        };

        // Listens for found devices and for the start and end of discovery; uninitBroadcast
        // unregisters it in onDestroy.
        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void uninitBroadcast() {

        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Requires a device on the application object, set by the list tap before the open task runs.
     * The device is saved as JSON under the same key refreshBluetoothState reads.
     */
    private void showLlConnect() {
        Gson gson = new Gson();
        String myBluetoothDevice = gson.toJson(MyApplication.mApplication.getConnectBluetoothDevice());
        ShowSP.getInstance(MyApplication.mApplication).putString(SpConfig.CONNECT_BLUETOOTH_DEVICE, myBluetoothDevice);

        tvConnectIp.setText(MyApplication.mApplication.getConnectBluetoothDevice().getAddress());
        tvConnectName.setText(MyApplication.mApplication.getConnectBluetoothDevice().getName() + "");
        String type = MyApplication.mApplication.getConnectBluetoothDevice().getType();
        switch (type) {
            case "000200"://手机
                ivConnectIcon.setImageResource(R.mipmap.bluetooth_phone_icon);
                break;
            case "000400"://耳机
                ivConnectIcon.setImageResource(R.mipmap.bluetooth_listen_icon);
                break;
            // Any other class picks the printer icon by name, so an "MPT-III" gets the printer
            // icon and everything else the generic one.
            default:
                String printerName = MyApplication.mApplication.getConnectBluetoothDevice().getName();
                if ("MPT-III".equals(printerName)) {
                    ivConnectIcon.setImageResource(R.mipmap.bluetooth_print_icon);
                } else {
                    ivConnectIcon.setImageResource(R.mipmap.bluetooth_other_icon);
                }
                break;
        }

        llConnect.setVisibility(View.VISIBLE);

    }

    /**
     * 展示绑定成功
     */
    private void showConnectSuccessDialog() {
        // "返回打印" closes the dialog and leaves the screen; "完成" only closes the dialog.
        if (connectSuccessDialog==null){
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips_layout, null);
            connectSuccessDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.CENTER);
            TextView tvSure = view.findViewById(R.id.tvRight);
            TextView tvCancel = view.findViewById(R.id.tvLeft);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText("绑定成功！");
            tvTitle.setText("提示");
            tvSure.setText("返回打印");
            tvCancel.setText("完成");

            tvSure.setOnClickListener(view1 -> {
                connectSuccessDialog.dismiss();
                finish();
            });
            tvCancel.setOnClickListener(view1 -> connectSuccessDialog.dismiss());
        }

        connectSuccessDialog.show();
    }

    @Override
    public void onBluetoothOpen() {
        Log.v(getLocalClassName(), "---open");
        // Runs the enabled branch of the refresh, which starts a new scan.
        refreshBluetoothState();
    }

    @Override
    public void onBluetoothClose() {
        Log.v(getLocalClassName(), "---close");
        // The panel is hidden first, then the refresh takes its disabled branch, which clears the
        // chosen device and closes the link.
        if (llConnect.getVisibility() == View.VISIBLE) {
            llConnect.setVisibility(View.GONE);
        }
        refreshBluetoothState();
    }

    @OnClick(R.id.ibBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver and the state listener are both removed here, so neither calls back into a
        // destroyed screen.
        uninitBroadcast();
        MyApplication.mApplication.unregisterOnBluetoothStateChangedListener(this);
    }


}

/*
 * Binds Bluetooth devices to rows that show a fixed printer icon, the device name, and the address
 * with the device type in parentheses. The list starts empty and is filled through the adapter's
 * data methods.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.bluetoo.MyBluetoothDevice;

public class MyBluetoothAdapter extends BaseQuickAdapter<MyBluetoothDevice, BaseViewHolder> {
	public MyBluetoothAdapter() {
		super(R.layout.item_bluetooth_layout, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyBluetoothDevice item) {
		ImageView ivIcon = helper.getView(R.id.ivConnectIcon);
		TextView tvName = helper.getView(R.id.tvConnectName);
		TextView tvIp = helper.getView(R.id.tvConnectIp);
		RelativeLayout rlBluetooth = helper.getView(R.id.rlBluetooth);
		// A device with a null name is labelled "BT", so the row never shows an empty name.
		tvName.setText(item.getName() == null ? "BT" : item.getName());
		// String concatenation turns a null address into the text "null" rather than throwing an
		// exception.
		tvIp.setText(item.getAddress() + "(" + item.getType() + ")");
		ivIcon.setImageResource(R.mipmap.bluetooth_print_icon);
	}
}

/*
 * Drives a built-in serial printer. init powers it on, opens the device through PosApi on a fixed
 * serial port, and builds a print queue. It also attaches a listener that turns paper and failure
 * codes into toasts. The API handle and the queue are shared statics, so init and destroy must be
 * paired. destroy closes the queue, then the device, then cuts power. If native code or the PosApi
 * class cannot load, init clears connectDevice and returns whatever queue the static already held,
 * which is null on a first call.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth_print;

import android.content.Context;
import android.posapi.PosApi;
import android.widget.Button;
import android.widget.Toast;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.utils.Utils;

public class PrintUtils {

	private static PosApi mApi = null;
	public static PrintQueue mPrintQueue = null;
	/**
	 * Reset to true at the start of each init and set false only when loading the printer code
	 * fails.
	 */
	public static boolean connectDevice = true;

	private Button mBtnPrinter = null;

	public static PrintQueue init(final Context context) {
		try {
			connectDevice = true;
			// Power goes on before the device is opened; destroy reverses this by switching it off
			// last.
			PowerUtil.power("1");
			mApi = PosApi.getInstance(context);
			mApi.initDeviceEx("/dev/ttyMT2");
			mPrintQueue = new PrintQueue(context, mApi);
			mPrintQueue.init();
			mPrintQueue.setOnPrintListener(new PrintQueue.OnPrintListener() {
				@Override
				public void onGetState(int arg0) {
					switch (arg0) {
						case 0:
							Toast.makeText(context, "Has paper!", Toast.LENGTH_SHORT)
									.show();
							break;
						case 1:
							Toast.makeText(context, "No paper!", Toast.LENGTH_SHORT)
									.show();
							break;
					}
				}

				@Override
				public void onFinish() {
				}

				@Override
				public void onFailed(int arg1) {
					// Codes 1 to 4 each show a string resource; any other code shows nothing.
					switch (arg1) {
						case 1:
							showTip(context,context.getString(R.string.print_no_paper));
							break;
						case 2:
							showTip(context,context.getString(R.string.print_failed));
							break;
						case 3:
							showTip(context,context.getString(R.string.print_voltate_low));
							break;
						case 4:
							showTip(context,context.getString(R.string.print_voltate_high));
							break;

					}
				}

				@Override
				public void onPrinterSetting(int state) {
					switch (state) {
						case 0:
							Toast.makeText(context, "Has paper", Toast.LENGTH_SHORT)
									.show();
							break;
						case 1:
							Toast.makeText(context, "No paper", Toast.LENGTH_SHORT)
									.show();
							break;
						case 2:
							Toast.makeText(context, "Detected black mark",
									Toast.LENGTH_SHORT).show();
							break;
					}
				}
			});
		}catch (UnsatisfiedLinkError e) {
			// Raised when native code or the PosApi class cannot be loaded; mPrintQueue is not
			// reset here, so its earlier value is returned.
			e.printStackTrace();
			connectDevice = false;
			Utils.showLargeLog("print", "暂未发现打印设备");
		}catch (NoClassDefFoundError e) {
			e.printStackTrace();
			connectDevice = false;
			Utils.showLargeLog("print", "暂未发现打印设备");
		}
		return mPrintQueue;
	}


	/**
	 * 显示错误信息
	 */
	private static void showTip(Context context,String string) {
		Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	}

	public static void destroy() {
		// The null checks let destroy run after a failed init or twice in a row, and power is
		// switched off in every case.
		if (mPrintQueue != null) {
			mPrintQueue.close();
			mPrintQueue = null;
		}

		if (mApi != null) {
			mApi.closeDev();
			mApi = null;
		}
		PowerUtil.power("0");
	}
}

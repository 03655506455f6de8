// Stand-in for the POS terminal's PosApi: the built-in printer's device handle with no device behind it; it keeps the device path it was opened on and the event listener it is given.
package android.posapi;

import android.content.Context;

public class PosApi {

    /** Event kinds reported to OnCommEventListener. */
    public static final int POS_PRINT = 1;
    public static final int POS_GET_PRINT_STATE = 2;
    public static final int POS_PRINT_SETTING = 3;

    /** State reported when a command succeeded. */
    public static final int COMM_STATUS_SUCCESS = 0;

    /** Receives the printer's answers: which command (cmdFlag), its state and any response bytes. */
    public interface OnCommEventListener {
        void onCommState(int cmdFlag, int state, byte[] resp, int respLen);
    }

    private static PosApi instance;

    private String devicePath;
    private OnCommEventListener listener;

    private PosApi() {
    }

    public static synchronized PosApi getInstance(Context context) {
        if (instance == null) {
            instance = new PosApi();
        }
        return instance;
    }

    /** Opens the printer device at path, e.g. a serial port. */
    public synchronized void initDeviceEx(String path) {
        devicePath = path;
    }

    public synchronized void closeDev() {
        devicePath = null;
    }

    public synchronized void setOnComEventListener(OnCommEventListener listener) {
        this.listener = listener;
    }
}

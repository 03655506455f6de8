/*
 * Bridges PosApi callbacks to app code. init registers one comm listener with the PosApi, and that
 * listener routes print results, paper state answers and setting answers by command flag to the
 * current OnPrintListener. The listener can be swapped at any time with setOnPrintListener, and
 * events that arrive while none is set are dropped. close unregisters from PosApi and forgets the
 * listener, so init and setOnPrintListener must be called again before results are delivered.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth_print;

import android.content.Context;
import android.posapi.PosApi;

/**
 * Listens to the built-in printer's events from PosApi and hands them to one OnPrintListener.
 */
public class PrintQueue {

    public interface OnPrintListener {
        /**
         * A print job ended well.
         */
        void onFinish();

        /**
         * A print job failed: 1 no paper, 2 print failed, 3 voltage too low, 4 voltage too high.
         */
        void onFailed(int state);

        /**
         * Answer to a paper query: 0 has paper, 1 no paper.
         */
        void onGetState(int state);

        /**
         * Answer to a printer setting: 0 has paper, 1 no paper, 2 black mark detected.
         */
        void onPrinterSetting(int state);
    }

    private final PosApi mApi;
    private OnPrintListener mListener;

    private final PosApi.OnCommEventListener mCommEventListener = new PosApi.OnCommEventListener() {
        @Override
        public void onCommState(int cmdFlag, int state, byte[] resp, int respLen) {
            if (mListener == null) {
                return;
            }
            // Only these three command flags are forwarded; any other flag is ignored. For a
            // print, any state other than success is passed unchanged to onFailed.
            switch (cmdFlag) {
                case PosApi.POS_PRINT:
                    if (state == PosApi.COMM_STATUS_SUCCESS) {
                        mListener.onFinish();
                    } else {
                        mListener.onFailed(state);
                    }
                    break;
                case PosApi.POS_GET_PRINT_STATE:
                    mListener.onGetState(state);
                    break;
                case PosApi.POS_PRINT_SETTING:
                    mListener.onPrinterSetting(state);
                    break;
            }
        }
    };

    public PrintQueue(Context context, PosApi api) {
        mApi = api;
    }

    /**
     * Starts listening to the printer's events.
     */
    public void init() {
        mApi.setOnComEventListener(mCommEventListener);
    }

    public void setOnPrintListener(OnPrintListener listener) {
        mListener = listener;
    }

    /**
     * Stops listening; no listener call follows.
     */
    public void close() {
        mApi.setOnComEventListener(null);
        mListener = null;
    }
}

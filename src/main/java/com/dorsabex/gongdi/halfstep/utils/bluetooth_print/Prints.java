/*
 * A single static entry point that does no connecting itself. The link behind pos must already be
 * opened, for example by TaskOpen, or the job reports failure without printing anything.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth_print;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.interfaces.PrintListener;
import com.lvrenyang.io.Pos;

/**
 * Prints the rendered notice bitmap on the connected ESC/POS printer.
 */
public class Prints {

    /**
     * Prints the bitmap nCount times, centred and scaled to nPrintWidth dots, then feeds the paper
     * out and beeps, cuts and opens the drawer as asked. With bCheckReturn each ticket is confirmed
     * with the printer; otherwise success means the link was still open. The listener gets onStart
     * first and onFinish with the outcome last, both on the calling thread.
     */
    public static void PrintTicket(Bitmap bitmap, Context ctx, Pos pos, NoticeNewEntity notice,
                                   int nPrintWidth, boolean bCutter, boolean bDrawer, boolean bBeeper,
                                   int nCount, int nCompressMethod, boolean bCheckReturn,
                                   PrintListener listener) {
        listener.onStart();
        // Stays false when the link is closed or nCount is zero or less, so onFinish(false)
        // follows onStart with nothing printed.
        boolean bPrintResult = false;
        if (pos.GetIO().IsOpened()) {
            for (int i = 0; i < nCount; i++) {
                pos.POS_S_Align(1);
                pos.POS_PrintPicture(bitmap, nPrintWidth, 0, nCompressMethod);
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                if (bBeeper) {
                    pos.POS_Beep(1, 100);
                }
                if (bCutter) {
                    pos.POS_CutPaper();
                }
                if (bDrawer) {
                    pos.POS_KickDrawer(0, 100);
                }
                if (bCheckReturn) {
                    // Checks ticket i with the printer and stops at the first one that fails, so
                    // later copies are not sent.
                    bPrintResult = pos.POS_TicketSucceed(i, 30000);
                    if (!bPrintResult) {
                        break;
                    }
                } else {
                    // Without the check, only the last copy's link state decides the result;
                    // earlier copies are not confirmed.
                    bPrintResult = pos.GetIO().IsOpened();
                }
            }
        }
        listener.onFinish(bPrintResult);
    }
}

// Stand-in for the lvrenyang printer SDK's Pos: turns print jobs into ESC/POS commands sent through its BTPrinting link.
package com.lvrenyang.io;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class Pos {

    private BTPrinting io;

    public void Set(BTPrinting io) {
        this.io = io;
    }

    public BTPrinting GetIO() {
        return io;
    }

    private boolean send(byte... data) {
        return io != null && io.Write(data, 0, data.length) == data.length;
    }

    /** Aligns what follows: 0 left, 1 centre, 2 right (ESC a). */
    public boolean POS_S_Align(int align) {
        return send((byte) 0x1B, (byte) 0x61, (byte) align);
    }

    /**
     * Prints bitmap scaled to nWidth dots wide (rounded down to whole bytes) as a black-and-white
     * raster image (GS v 0), each pixel dark when its grey level is below half. The image is always
     * sent uncompressed and thresholded, whatever nBinaryAlgorithm and nCompressMethod say. Returns
     * false when the link is not open.
     */
    public boolean POS_PrintPicture(Bitmap bitmap, int nWidth, int nBinaryAlgorithm, int nCompressMethod) {
        int width = nWidth / 8 * 8;
        if (width <= 0 || bitmap.getWidth() <= 0) {
            return false;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int bytesPerRow = width / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            scaled.getPixels(row, 0, width, 0, y, width, 1);
            for (int b = 0; b < bytesPerRow; b++) {
                int bits = 0;
                for (int i = 0; i < 8; i++) {
                    int c = row[b * 8 + i];
                    int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                    boolean dark = Color.alpha(c) > 127 && gray < 128;
                    bits = (bits << 1) | (dark ? 1 : 0);
                }
                out.write(bits);
            }
        }
        return send(out.toByteArray());
    }

    /** Feeds one line. */
    public boolean POS_FeedLine() {
        return send((byte) 0x0A);
    }

    /** Beeps nCount times, each nMillis / 50 units long (ESC B). */
    public boolean POS_Beep(int nCount, int nMillis) {
        return send((byte) 0x1B, (byte) 0x42, (byte) nCount, (byte) Math.max(1, nMillis / 50));
    }

    /** Cuts the paper (GS V). */
    public boolean POS_CutPaper() {
        return send((byte) 0x1D, (byte) 0x56, (byte) 0x01);
    }

    /**
     * Whether ticket dwSendIndex has been printed. There is no device to ask: everything sent is
     * printed at once, so this is true while the link is open.
     */
    public boolean POS_TicketSucceed(int dwSendIndex, int timeout) {
        return io != null && io.IsOpened();
    }

    /** Pulses cash drawer pin nID for nHighLevelTime ms (ESC p). */
    public boolean POS_KickDrawer(int nID, int nHighLevelTime) {
        byte t = (byte) Math.min(255, Math.max(1, nHighLevelTime / 2));
        return send((byte) 0x1B, (byte) 0x70, (byte) nID, t, t);
    }
}

/*
 * Builds a byte stream of ESC/POS commands without sending it. The constructor writes the init
 * command, setAlignCenter and printBitmap append more, and getDataAndReset or getDataAndClose hand
 * the bytes to whatever sends them. The subclass fixes the paper width, and printBitmap uses the
 * smaller of that width and the constructor width as its limit.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Collects ESC/POS commands in memory. Subclasses give the printable width of their paper.
 */
public abstract class PrinterWriter {

    private final int parting;
    private final int width;
    private final ByteArrayOutputStream bos;

    /**
     * @param parting most dot rows sent in one raster image command; a taller image goes out in
     *                several commands
     * @param width   widest image, in dots, the caller wants printed; the paper width still caps it
     */
    public PrinterWriter(int parting, int width) {
        this.parting = parting;
        this.width = width;
        bos = new ByteArrayOutputStream();
        // ESC @: initialise the printer
        write(new byte[]{0x1B, 0x40});
    }

    /**
     * Printable width of the paper in dots.
     */
    protected abstract int getDrawableMaxWidth();

    private void write(byte[] data) {
        bos.write(data, 0, data.length);
    }

    /**
     * ESC a 1: centre what follows.
     */
    public void setAlignCenter() {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    /**
     * Returns the commands collected so far and empties the buffer.
     */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        bos.reset();
        return data;
    }

    /**
     * Returns the commands collected so far and closes the buffer.
     */
    public byte[] getDataAndClose() throws IOException {
        byte[] data = bos.toByteArray();
        bos.close();
        return data;
    }

    /**
     * Scales the bitmap to exactly w by h.
     */
    public Bitmap scaleBitmap3(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Writes the bitmap as GS v 0 raster images, one per slice of parting rows. An image wider than
     * the allowed width is scaled down, keeping its aspect ratio. Dark, opaque pixels print as dots.
     */
    public void printBitmap(Bitmap bitmap) {
        // Example on 58mm paper with width 500: maxWidth is 384, so a 500x250 bitmap is scaled to
        // 384x192.
        int maxWidth = Math.min(width, getDrawableMaxWidth());
        Bitmap image = bitmap;
        if (image.getWidth() > maxWidth) {
            // Math.max keeps a very wide, flat image at least one row tall after scaling.
            int h = Math.max(1, Math.round((float) image.getHeight() * maxWidth / image.getWidth()));
            image = Bitmap.createScaledBitmap(image, maxWidth, h, true);
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // Each row packs 8 dots per byte, rounded up: 384 dots give 48 bytes, and 100 dots give 13
        // bytes with the last 4 bits unused.
        int bytesPerRow = (w + 7) / 8;
        // A parting of zero or less sends the whole image as one command.
        int step = parting > 0 ? parting : h;
        int[] pixels = new int[w];
        for (int top = 0; top < h; top += step) {
            int rows = Math.min(step, h - top);
            byte[] data = new byte[8 + bytesPerRow * rows];
            // GS v 0 header with mode 0, then the width in bytes and the height in rows, each as
            // low byte then high byte.
            data[0] = 0x1D;
            data[1] = 0x76;
            data[2] = 0x30;
            data[3] = 0x00;
            data[4] = (byte) (bytesPerRow & 0xFF);
            data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
            data[6] = (byte) (rows & 0xFF);
            data[7] = (byte) ((rows >> 8) & 0xFF);
            for (int y = 0; y < rows; y++) {
                image.getPixels(pixels, 0, w, 0, top + y, w, 1);
                int offset = 8 + y * bytesPerRow;
                for (int x = 0; x < w; x++) {
                    if (isDark(pixels[x])) {
                        // The leftmost dot of each byte is its top bit: x = 10 sets 0x20 in byte 1
                        // of the row.
                        data[offset + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            write(data);
        }
    }

    /**
     * Pixels less than half opaque print blank. Otherwise the weighted grey 0.299R + 0.587G +
     * 0.114B must be under 128, so pure red (grey 76) prints and 128,128,128 does not.
     */
    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128) {
            return false;
        }
        int gray = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return gray < 128;
    }
}

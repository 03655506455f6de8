/*
 * Builds printer byte data for a single bitmap. It picks a 58 mm or 80 mm writer, then emits a
 * center-align command chunk followed by a chunk holding the image. Any exception yields an empty
 * list rather than partial data.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDataMaker implements PrintDataMaker {

    Context btService;

    private Bitmap bitmap;
    private String qr;

    private int width;
    private int height;

    public PrintOrderDataMaker(Context btService,
                               String qr, int width, int height, Bitmap bitmap) {
        super();
        this.qr = qr;
        this.width = width;
        this.height = height;
        this.btService = btService;
        this.bitmap = bitmap;
    }

    @Override
    public List<byte[]> getPrintData(int type) {
        List<byte[]> ds = new ArrayList<byte[]>();
        try {
            PrinterWriter pw;
            // Only 58 selects the 58 mm writer; any other value, including 80, uses the 80 mm one.
            // Both constructors take height before width.
            if (type == 58) {
                pw = new PrinterWriter58mm(height, width);
            } else {
                pw = new PrinterWriter80mm(height, width);
            }
            pw.setAlignCenter();
            ds.add(pw.getDataAndReset());
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            int w = bd.getIntrinsicWidth();
            int h = bd.getIntrinsicHeight();
            Log.i("HFLKJELKJKFJLK", "WITDTH:  " + w + "HEIGHT:  " + h);
            Bitmap bitmaps = pw.scaleBitmap3(bitmap, 600, h);
            pw.printBitmap(bitmaps);
            ds.add(pw.getDataAndClose());

        } catch (Exception e) {
            // Drops any chunk already added, so callers get either both chunks or none.
            ds = new ArrayList<byte[]>();
        }

        return ds;
    }
}

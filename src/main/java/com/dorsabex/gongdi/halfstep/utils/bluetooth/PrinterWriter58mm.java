/*
 * Caps printed images at 384 dots, so each raster row sent by printBitmap is at most 48 bytes.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

/**
 * Writer for 58mm paper: 384 printable dots.
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 384;
    }
}

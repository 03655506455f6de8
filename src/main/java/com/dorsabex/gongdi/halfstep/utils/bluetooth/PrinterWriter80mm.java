/*
 * Caps printed images at 576 dots, so each raster row sent by printBitmap is at most 72 bytes.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

/**
 * Writer for 80mm paper: 576 printable dots.
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 576;
    }
}

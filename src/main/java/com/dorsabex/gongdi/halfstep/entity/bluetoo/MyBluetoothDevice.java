/*
 * Mutable record of one found device, filled through setters with its name, address and class. All
 * three are strings and start as null.
 */
package com.dorsabex.gongdi.halfstep.entity.bluetoo;

/**
 * A found Bluetooth printer.
 */
public class MyBluetoothDevice {
    private String name;
    private String address;
    /**
     * Kept as a string, so compare device classes with equals rather than as numbers.
     */
    private String type; //device class as six hex digits

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

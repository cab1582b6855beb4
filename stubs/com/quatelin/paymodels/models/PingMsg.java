/*
 * Stand-in for the pay models library's PingMsg (com.quatelin.paymodels.models): the name and
 * address a device announces in a ping.
 */
package com.quatelin.paymodels.models;

public class PingMsg {

    private String deviceName;
    private String deviceAddress;

    public PingMsg(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}

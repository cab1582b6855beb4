/*
 * Stand-in for com.quatelin.data's ConnectionInfo: a Wi-Fi P2P device's name, address and
 * passphrase. The app stores it as JSON (Gson reads and writes these fields).
 */
package com.quatelin.data.model;

public class ConnectionInfo {

    private String deviceName;
    private String deviceAddress;
    private String passphrase;

    public ConnectionInfo() {
    }

    public ConnectionInfo(String deviceName, String deviceAddress, String passphrase) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.passphrase = passphrase;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}

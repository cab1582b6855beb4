/*
 * Stand-in for com.quatelin.logger's ClientType: names the kind of app that logs.
 */
package com.quatelin.logger.utils;

public class ClientType {

    public static String getDriverApp() {
        return "DRIVER_APP";
    }
}

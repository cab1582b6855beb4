/*
 * Stand-in for com.quatelin.logger's Config: the remote log service's settings. That service is
 * not rebuilt, so nothing reads them.
 */
package com.quatelin.logger.model;

public class Config {

    public Config(boolean debug, String clientType, String environment, String agency,
                  String versionCode, String versionName, String applicationId) {
    }
}

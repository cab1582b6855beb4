/*
 * Stand-in for the pay models library's HhvLog (com.quatelin.paymodels.models.hhv): a log entry
 * of the HHV, kept until the hub acknowledges it.
 */
package com.quatelin.paymodels.models.hhv;

import com.quatelin.paymodels.models.P2pModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HhvLog extends RealmObject implements P2pModel {

    @PrimaryKey
    private String logId;
    private String logLevel;
    private String message;
    private String errorMessage;

    public String getId() {
        return logId;
    }

    public void setId(String id) {
        this.logId = id;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

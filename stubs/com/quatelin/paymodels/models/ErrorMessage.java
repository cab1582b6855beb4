/*
 * Stand-in for the pay models library's ErrorMessage (com.quatelin.paymodels.models): an error
 * reported to the other side, with its stack trace text and time.
 */
package com.quatelin.paymodels.models;

public class ErrorMessage {

    public String message;
    private String stackTrace;
    private String time;

    public ErrorMessage(String message, String stackTrace, String time) {
        this.message = message;
        this.stackTrace = stackTrace;
        this.time = time;
    }
}

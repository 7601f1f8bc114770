/*
 * A checked exception with the four usual constructors; each hands its message, its cause, or both
 * unchanged to Exception, and the no-argument form sets neither.
 */
package com.ixlebex.android.parsers.json.fieldreports;

public class FieldReportException extends Exception {
    public FieldReportException() {
    }

    public FieldReportException(String message){
        super(message);
    }

    public FieldReportException(String message, Throwable cause) {
        super(message, cause);
    }

    public FieldReportException(Throwable cause) {
        super(cause);
    }
}

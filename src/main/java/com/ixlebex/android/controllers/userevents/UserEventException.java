/*
 * Checked exception that createGroup declares for the user-event view models, with constructors
 * mirroring those of Exception.
 */
package com.ixlebex.android.controllers.userevents;

public class UserEventException extends Exception {
    public UserEventException() {
    }

    public UserEventException(String message) {
        super(message);
    }

    public UserEventException(String message, Throwable cause) {
        super(message, cause);
    }

    public UserEventException(Throwable cause) {
        super(cause);
    }
}

/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.ixlebex.android.exceptions;

public class CorruptDataException extends Exception {
    public CorruptDataException(String detailMessage) {
        super(detailMessage);
    }
}

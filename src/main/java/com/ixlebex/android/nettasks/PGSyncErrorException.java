/*
 * Unchecked exception that carries only a message string.
 */
package com.ixlebex.android.nettasks;

public class PGSyncErrorException extends RuntimeException {

    public PGSyncErrorException(final String cause) {
        super(cause);
    }

}

/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.ixlebex.android.io.filesystem;

class NullStorageException extends Exception {
	NullStorageException(String message) {
		super(message);
	}
	public NullStorageException(Throwable throwable) {
		super(throwable);
	}
}

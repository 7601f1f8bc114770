package com.ixlebex.android.fragments

/**
 * An exception that indicates logically that the external storage could not be accessed.
 */
class ExternalStorageException(override val message: String): Throwable(message)

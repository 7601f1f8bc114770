/*
 * Open, unchecked base for sync errors; the string becomes the message.
 */
package com.ixlebex.android.push

open class PGSyncErrorException(cause: String) : RuntimeException(cause)

/*
 * Sends a throwable to Timber at error level.
 */
package com.ixlebex.android.ggrfi.log

import timber.log.Timber

public fun logError(e: Throwable?) {
    Timber.e(e)
}

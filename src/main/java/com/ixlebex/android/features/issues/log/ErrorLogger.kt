/*
 * Sends a Throwable to Timber's error log; the receiver must be Timber.Forest, or every call
 * throws ClassCastException.
 */
package com.ixlebex.android.features.issues.log

import timber.log.Timber

class ErrorLogger(private val receiver: Any) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        (receiver as Timber.Forest).e(throwable)
    }
}

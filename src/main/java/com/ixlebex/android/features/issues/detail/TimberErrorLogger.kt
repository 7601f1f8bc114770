/*
 * Logs an error through the receiver, which must be a Timber.Forest or the cast throws.
 */
package com.ixlebex.android.features.issues.detail

import timber.log.Timber

internal class TimberErrorLogger(private val receiver: Any) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (receiver as Timber.Forest).e(e)
    }
}

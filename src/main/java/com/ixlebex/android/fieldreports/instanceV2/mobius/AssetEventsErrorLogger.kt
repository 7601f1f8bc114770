/*
 * Logs each Throwable passed to it at error level through the given Timber.Forest.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

internal class AssetEventsErrorLogger(private val receiver: Timber.Forest):
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }
}

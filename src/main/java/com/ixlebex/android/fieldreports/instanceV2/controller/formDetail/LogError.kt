/*
 * Singleton error handler that sends each Throwable to Timber at error level.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import timber.log.Timber

internal object LogError: (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}

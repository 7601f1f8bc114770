/*
 * Logs each throwable it receives as an error through the injected Timber forest.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

class UnPublishedPunchesErrorHandler(val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}

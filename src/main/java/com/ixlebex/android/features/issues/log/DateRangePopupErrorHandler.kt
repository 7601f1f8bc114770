/*
 * Logs a given throwable at error level through the supplied Timber forest.
 */
package com.ixlebex.android.features.issues.log

import timber.log.Timber

class DateRangePopupErrorHandler(
        private val receiver: Timber.Forest
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.e(e)
    }
}

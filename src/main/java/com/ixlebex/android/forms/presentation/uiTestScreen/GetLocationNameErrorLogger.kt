/*
 * Logs any given throwable through Timber at error level and does nothing else.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import timber.log.Timber

class GetLocationNameErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}

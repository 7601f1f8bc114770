/*
 * Logs any throwable at error level through Timber and returns nothing.
 */
package com.ixlebex.android.dmodel.repository

import timber.log.Timber

internal object PdfOpenRequestErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}

/*
 * Logs any throwable at error level via Timber; it neither rethrows nor returns a value.
 */
package com.ixlebex.android.dmodel.repository

import timber.log.Timber

internal object SaveInstanceErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}

/*
 * Passes each Throwable it receives to the given Timber forest as an error log.
 */
package com.ixlebex.android.ggrfi.details

import timber.log.Timber

class FragmentErrorLogger(private val logger: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = logger.e(throwable)
}

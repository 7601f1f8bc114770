/*
 * Adapts error logging into a function value; a null throwable is forwarded unchanged to the
 * logger.
 */
package com.ixlebex.android.sheets

import timber.log.Timber

/** (Throwable) -> Unit reference to Timber.Forest.e */
internal class LogErrorReference(private val receiver: Timber.Forest) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        receiver.e(e)
    }
}

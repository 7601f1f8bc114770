/*
 * Sends any thrown error to Timber's error log, serving as an error callback.
 */
package com.ixlebex.android.components.comments

import timber.log.Timber

internal class OnStartErrorLogger5(
    private val receiver: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = receiver.e(e)
}

/*
 * Logs every Throwable it receives at error level through the given Timber.Forest.
 */
package com.ixlebex.android.annotations.views

import timber.log.Timber

internal class V2AnnotationViewErrorLogger(
    private val receiver: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        receiver.e(e)
    }
}

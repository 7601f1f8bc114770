/*
 * Logs each throwable passed to it at error priority through the supplied Timber forest.
 */
package com.ixlebex.android.fieldreports.home.browser

import timber.log.Timber

internal class BindToEventsErrorLogger(
        private val forest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }
}

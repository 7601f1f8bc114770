/*
 * Logs each throwable it receives at error level through the given Timber forest.
 */
package com.ixlebex.android.fieldreports.instanceV2

import timber.log.Timber

internal class SyncReferencesErrorLogger(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }
}

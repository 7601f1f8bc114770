package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

/**
 * Logs each throwable at error level through the injected Timber forest and does nothing else.
 */
class LocationErrorLogger(
    private val forest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        forest.e(error)
    }
}

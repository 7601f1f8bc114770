/*
 * Logs each throwable passed to it at error level through the given Timber forest.
 */
package com.ixlebex.assets.filters

import timber.log.Timber

class AssetsFiltersErrorLogger(private val forest: Timber.Forest) : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}

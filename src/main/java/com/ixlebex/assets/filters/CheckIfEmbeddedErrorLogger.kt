/*
 * Logs each throwable passed to it at error level through the injected Timber forest.
 */
package com.ixlebex.assets.filters

import timber.log.Timber

class CheckIfEmbeddedErrorLogger(private val timber: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        timber.e(t)
    }
}

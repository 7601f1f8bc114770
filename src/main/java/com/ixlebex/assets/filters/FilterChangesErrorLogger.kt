/*
 * Sends every throwable it receives to Timber as an error log entry.
 */
package com.ixlebex.assets.filters

import timber.log.Timber

class FilterChangesErrorLogger(private val timber: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        timber.e(t)
    }
}

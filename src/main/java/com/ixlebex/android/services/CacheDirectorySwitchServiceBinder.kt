/*
 * Gives bound clients the cache-availability flag, and reports false whenever `service` is null.
 */
package com.ixlebex.android.services

class CacheDirectorySwitchServiceBinder(cacheDirectorySwitchService: CacheDirectorySwitchService)
    : SafeServiceBinder<CacheDirectorySwitchService>(cacheDirectorySwitchService) {

    fun isCacheAvailable(): Boolean {
        val service = service
        return if (service != null) service.isCacheAvailable() else false
    }
}

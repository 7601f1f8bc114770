/*
 * Gates token refreshes by the time since lastRefreshTime.
 */
package com.ixlebex.android.io.auth

import javax.inject.Inject

class RefreshTokenTimeManager @Inject constructor() {

    private val fiveMinutesInMillis: Long = 300000
    var lastRefreshTime: Long = 0

    /**
     * The gap must be strictly over 300000 ms, so exactly five minutes returns false.
     */
    fun shouldRefreshToken(failTime: Long): Boolean = failTime - lastRefreshTime > fiveMinutesInMillis
}

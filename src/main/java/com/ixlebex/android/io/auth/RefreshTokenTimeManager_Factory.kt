/*
 * Dagger factory singleton where each get builds a new manager, so lastRefreshTime is per
 * instance.
 */
package com.ixlebex.android.io.auth

import dagger.internal.Factory

object RefreshTokenTimeManager_Factory : Factory<RefreshTokenTimeManager> {
    override fun get(): RefreshTokenTimeManager = newInstance()

    @JvmStatic
    fun create(): RefreshTokenTimeManager_Factory = this

    @JvmStatic
    fun newInstance(): RefreshTokenTimeManager = RefreshTokenTimeManager()
}

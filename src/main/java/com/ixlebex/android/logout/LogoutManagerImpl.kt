/*
 * Implements LogoutManager by starting LogoutService with intents from its companion factories.
 * softLogout sends the soft-logout flag, and logout sends no flag, so the service runs the full
 * teardown.
 */
package com.ixlebex.android.logout

import android.content.Context

import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.squareup.anvil.annotations.ContributesBinding

import javax.inject.Inject

@ContributesBinding(ApplicationScope::class)
class LogoutManagerImpl @Inject constructor(
    @AppContext private val context: Context
) : LogoutManager {
    override fun softLogout() {
        context.startService(LogoutService.softLogout(context))
    }

    override fun logout() {
        context.startService(LogoutService.fullLogout(context))
    }
}

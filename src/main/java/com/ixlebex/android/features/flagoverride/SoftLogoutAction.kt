/*
 * Callback that triggers a soft logout on the given LogoutManager when invoked.
 */
package com.ixlebex.android.features.flagoverride

import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager

class SoftLogoutAction(private val logoutManager: LogoutManager) : () -> Unit {
    override fun invoke() = logoutManager.softLogout()
}

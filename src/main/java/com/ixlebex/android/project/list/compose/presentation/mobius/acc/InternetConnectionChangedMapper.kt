/*
 * Wraps a connectivity flag in an InternetConnectionChanged action, the same action
 * CheckNetworkStateHandler builds from a one-off read.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal object InternetConnectionChangedMapper :
    (Boolean) -> AccProjectListMobius.Action.Processor.InternetConnectionChanged {
    override fun invoke(isConnected: Boolean) =
        AccProjectListMobius.Action.Processor.InternetConnectionChanged(isConnected)
}

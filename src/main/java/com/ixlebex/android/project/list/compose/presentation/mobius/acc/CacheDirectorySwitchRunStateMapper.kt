/*
 * Wraps the cache-directory-switch running flag in a CacheDirectorySwitchRunStateChanged action,
 * carrying both true and false through.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal object CacheDirectorySwitchRunStateMapper :
    (Boolean) -> AccProjectListMobius.Action.Processor.CacheDirectorySwitchRunStateChanged {
    override fun invoke(isRunning: Boolean) =
        AccProjectListMobius.Action.Processor.CacheDirectorySwitchRunStateChanged(isRunning)
}

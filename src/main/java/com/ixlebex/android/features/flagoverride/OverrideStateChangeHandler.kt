/*
 * Binds one FlagOverrideItem to a shared two-argument handler, giving a callback that takes only
 * the new OverrideState.
 */
package com.ixlebex.android.features.flagoverride

class OverrideStateChangeHandler(
    private val onItemStateChanged: (FlagOverrideItem, OverrideState) -> Unit,
    private val item: FlagOverrideItem
) : (OverrideState) -> Unit {
    override fun invoke(state: OverrideState) = onItemStateChanged(item, state)
}

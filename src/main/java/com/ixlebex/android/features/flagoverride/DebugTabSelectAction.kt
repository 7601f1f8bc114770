/*
 * Callback that passes one fixed debug tab to the supplied selection handler, taking no arguments
 * itself.
 */
package com.ixlebex.android.features.flagoverride

class DebugTabSelectAction(
    private val onTabSelected: (DebugOptionsFragment.DebugTab) -> Unit,
    private val debugTab: DebugOptionsFragment.DebugTab
) : () -> Unit {
    override fun invoke() = onTabSelected(debugTab)
}

/*
 * Forwards a click to AppBarCallbacks.onDebugOptionsClicked and keeps no state of its own.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal class TopAppBarDebugOptionsClick(
    private val appBarCallbacks: AppBarCallbacks,
) : () -> Unit {
    override fun invoke() {
        appBarCallbacks.onDebugOptionsClicked()
    }
}

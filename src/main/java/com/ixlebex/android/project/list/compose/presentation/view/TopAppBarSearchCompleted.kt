/*
 * Forwards the submitted query unchanged to AppBarCallbacks.onSearchCompleted and keeps no state
 * between calls.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal class TopAppBarSearchCompleted(
    private val appBarCallbacks: AppBarCallbacks,
) : (String) -> Unit {
    override fun invoke(query: String) {
        appBarCallbacks.onSearchCompleted(query)
    }
}

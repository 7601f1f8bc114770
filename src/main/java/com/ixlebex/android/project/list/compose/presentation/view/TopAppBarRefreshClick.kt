/*
 * Handles a refresh click by notifying AppBarCallbacks, then setting the shared menu flag to
 * false.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState

internal class TopAppBarRefreshClick(
    private val appBarCallbacks: AppBarCallbacks,
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        appBarCallbacks.onRefreshClicked()
        // Runs only if onRefreshClicked returns normally; an exception leaves the menu open.
        showMenu.value = false
    }
}

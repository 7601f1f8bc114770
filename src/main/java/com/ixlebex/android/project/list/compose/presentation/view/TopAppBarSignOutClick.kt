/*
 * Handles sign-out by calling AppBarCallbacks.onSignoutClicked, then setting the shared menu flag
 * to false to hide the menu.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState

internal class TopAppBarSignOutClick(
    private val appBarCallbacks: AppBarCallbacks,
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        appBarCallbacks.onSignoutClicked()
        showMenu.value = false
    }
}

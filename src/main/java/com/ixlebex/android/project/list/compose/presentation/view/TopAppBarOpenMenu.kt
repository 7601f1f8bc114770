/*
 * Shows the menu by writing true into the shared MutableState, the counterpart of
 * TopAppBarCloseMenu.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState

internal class TopAppBarOpenMenu(
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}

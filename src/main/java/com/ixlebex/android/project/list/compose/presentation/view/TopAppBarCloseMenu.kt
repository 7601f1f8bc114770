/*
 * Hides the menu by writing false into the shared MutableState passed in at construction.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState

internal class TopAppBarCloseMenu(
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
    }
}

/*
 * Builds an open, non-editing drawer state whose content is a single empty-categories entry, puts
 * it in a state with default options, and renders Drawer with it. The Drawer call also gets a
 * default drawer provider, no-op click handlers and an action receiver that drops every action.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantOptions
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.drawer.DrawerState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Options and state are rebuilt on every recomposition, because none of these values is wrapped in
 * remember.
 */
val drawerSample: @Composable () -> Unit = {
    val options = ElephantOptions()
    val drawerProperties = listOf(DrawerContent.Properties.EmptyCategories)
    val drawerState = DrawerState(
        isOpen = true,
        editMode = false,
        content = drawerProperties
    )
    val state = ElephantState(options, drawerState = drawerState)
    val actionReceiver = object: ActionReceiver<ElephantAction> {
        // Ignores each action, so interacting with this sample never changes the drawer state.
        override fun action(action: ElephantAction) {}
    }

    Drawer(
        state = state,
        actionReceiver = actionReceiver,
        drawerProvider = DefaultDrawerProvider(),
        onClickMenu = {},
        onClickToggleSecondaryActions = {},
        onClickToggleDisplayMode = {},
        onClickTertiaryActions = {},
        false,
        modifier = Modifier
    )
}

/*
 * Shows the side drawer as a full-screen column on the primary background colour and connects its
 * callbacks to the view model. Both the system back press and the drawer's own back button go to
 * onBackClicked with the provider, the current state and the view model. Close, search edits and
 * clear search are each sent as a DrawerAction to the drawer action receiver.
 */
package com.ixlebex.elephant.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.Drawer
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction

@Composable
internal fun AnimatedVisibilityScope.SideDrawerAnimatedContent(
    elephantViewModel: ElephantViewModel,
    drawerProvider: DrawerProvider,
    elephantState: State<ElephantState>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {}
            .background(Theme.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Active while this content is in composition, so the system back press is handled here by
        // the same path as the drawer's back button.
        BackHandler {
            // elephantState.value is read when back fires, so the handler gets the latest state
            // rather than the one from composition.
            onBackClicked(
                drawerProvider,
                elephantState.value,
                elephantViewModel,
            )
        }

        Drawer(
            elephantState = elephantState.value,
            actionReceiver = elephantViewModel.actionReceiver,
            drawerProvider = drawerProvider,
            onBackClicked = {
                onBackClicked(
                    drawerProvider,
                    elephantState.value,
                    elephantViewModel,
                )
            },
            onCloseClicked = {
                elephantViewModel.drawerActionReceiver.action(DrawerAction.Dismiss)
            },
            onSearchQueryChanged = { query ->
                elephantViewModel.drawerActionReceiver.action(DrawerAction.SearchQueryChanged(query))
            },
            onClearSearchClicked = {
                elephantViewModel.drawerActionReceiver.action(DrawerAction.ClearSearch)
            },
            true,
        )
    }
}

package com.ixlebex.elephant.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.compose.toolbar.createToolbarItems
import com.ixlebex.elephant.extensions.ElephantExtension
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.util.Logging
import com.ixlebex.elephant.uistate.util.debug

@Composable
fun SideDrawerLayout(
    elephantViewModel: ElephantViewModel,
    drawerProvider: DrawerProvider,
    extension: ElephantExtension,
    closeViewer: () -> Unit
) {
    // collectAsState recomposes this layout on each new state emitted.
    val elephantState by elephantViewModel.state.collectAsState()

    ElephantViewOverlay(
        elephantViewModel.state,
        elephantViewModel.actionReceiver,
        elephantViewModel.drawerActionReceiver,
        closeViewer,
        elephantState.drawerState.isPresented,
        extension.toolbarButtons,
    ) {
        val viewModel = elephantViewModel
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // renderContext stays null until the view model reaches the Initialized state, so
            // ElephantView must handle a null context before then.
            val renderContext = (viewModel.internalState as? ElephantViewModel.ViewState.Initialized)?.renderContext
            ElephantView(
                viewModel.state,
                renderContext
            )
            extension.overlayContent()
            ElephantFloatingButtons(
                this,
                elephantState,
                viewModel.actionReceiver
            )

            if(elephantState.options.flagOptions.canShowToolbar) {
                val toolbarItems = createToolbarItems(
                    elephantState,
                    viewModel.actionReceiver
                )
                extension.toolbarThemeProvider {
                    drawerToolbar(extension, this@Box,toolbarItems)
                }
            }

            // This Column is the last child of the Box, so the drawer is drawn above the view, the
            // buttons and the toolbar.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(Theme.dimensions.drawerWidth)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // An offset of fullWidth starts and ends the drawer one full drawer width to the
                // right, fully off its column. Both directions run for 200 ms with linear easing.
                AnimatedVisibility(
                    visible = elephantState.drawerState.isPresented,
                    modifier = Modifier.fillMaxSize(),
                    enter = slideInHorizontally(
                        animationSpec = tween(200, easing = LinearEasing),
                        { fullWidth -> fullWidth }
                    ),
                    exit = slideOutHorizontally(
                        animationSpec = tween(200, easing = LinearEasing),
                        { fullWidth -> fullWidth }
                    )
                ) {
                    drawerContent(
                        viewModel,
                        drawerProvider,
                        elephantState
                    )
                }
            }
        }
    }
}

private fun onBackClicked(
    drawerProvider: DrawerProvider,
    elephantState: ElephantState,
    elephantViewModel: ElephantViewModel
) {
    Logging.debug(
        "ElephantViewerComposables",
        "Drawer back clicked"
    )
    // The provider gets the first chance to handle back. The drawer's own navigation runs only
    // when the provider returns false.
    if (!drawerProvider.onBackPressed(elephantState, elephantViewModel.drawerActionReceiver)) {
        // Hide drawer since nothing was handled and there is no where to "back" to
        if (elephantState.drawerState.contentStack.isEmpty()) {
            elephantViewModel.drawerActionReceiver.action(DrawerAction.Dismiss)
        } else {
            // The stack is not empty, so step back to the previous drawer content instead of
            // closing.
            elephantViewModel.drawerActionReceiver.action(DrawerAction.Back)
        }
    }
}

@Composable
private fun ElephantFloatingButtons(
    scope: BoxScope,
    state: ElephantState,
    receiver: ActionReceiver<ElephantAction>
) {
    // remember keeps this same map across recompositions. Being a linked map, it keeps buttons in
    // the order their types were first added, not in the order of the checks below.
    val showButtonMap by remember { mutableStateOf(linkedMapOf<FloatingButtonType, Boolean>()) }

    if (state.isResetButtonVisible) {
        showButtonMap[FloatingButtonType.RESET] = true
    } else {
        // A button that was showing stays in the map as false for one more composition. Only an
        // entry that is already false, or absent, is removed, so a hidden button leaves the map on
        // the second pass.
        if (showButtonMap[FloatingButtonType.RESET] == true)
            showButtonMap[FloatingButtonType.RESET] = false
        else
            showButtonMap
                .remove(FloatingButtonType.RESET)
    }

    if (state.isShowAllButtonVisible) {
        showButtonMap[FloatingButtonType.SHOW_ALL] = true
    } else {
        if (showButtonMap[FloatingButtonType.SHOW_ALL] == true)
            showButtonMap[FloatingButtonType.SHOW_ALL] = false
        else
            showButtonMap
                .remove(FloatingButtonType.SHOW_ALL)
    }

    if (state.isClearSectionButtonVisible) {
        showButtonMap[FloatingButtonType.CLEAR_SECTIONING] = true
    } else {
        if (showButtonMap[FloatingButtonType.CLEAR_SECTIONING] == true)
            showButtonMap[FloatingButtonType.CLEAR_SECTIONING] = false
        else
            showButtonMap
                .remove(FloatingButtonType.CLEAR_SECTIONING)
    }

    scope.FillVisibilityButtonMap(
        state,
        showButtonMap,
        receiver
    )
}

/*
 * Shows main content with one side panel, drawn either as a modal drawer on the right or as a
 * modal bottom sheet, and both are driven by a shared PanelScaffoldState. A LaunchedEffect watches
 * the state's open flag and pushes it into the drawer and sheet states. Drawer gestures, sheet
 * dismissal and back presses write back into the panel state. The drawer appears on the right
 * because RTL is forced around ModalDrawer, and the caller's direction is restored inside both the
 * drawer body and the main content.
 */
package com.ixlebex.assets.utils.panels

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.rememberDrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldWithPanels(
    panelState: PanelScaffoldState,
    useRightPanel: Boolean,
    rightPanelWidth: Dp,
    rightPanelCorners: Dp = Dimens.spacingS,
    rightSwipeEnabled: Boolean,
    panelContent: @Composable () -> Unit,
    mainContent: @Composable () -> Unit,
) {
    val isPanelOpen: Boolean by panelState.isOpen()
    val bottomState = rememberModalBottomSheetState()
    // This is read before the RTL override below, so the drawer content and main content can be
    // given the caller's original direction.
    val currentDirection = LocalLayoutDirection.current
    val rightState = rememberDrawerState(DrawerValue.Closed) {
        // Before the drawer settles on a new value, this writes that value into the panel state. A
        // swipe to Closed sets isPanelOpen to false, and the effect below then runs again with
        // that key.
        if (it == DrawerValue.Closed) panelState.close() else panelState.open()
        // Always return true to allow the drawer to open or close.
        true
    }
    // Take the result of panel state and forward it to our panels.
    LaunchedEffect(isPanelOpen) {
        // Both states are updated whichever layout is in use. The calls run in order, so the
        // drawer call starts only after the sheet call returns.
        if (isPanelOpen) {
            bottomState.show()
            rightState.open()
        } else {
            bottomState.hide()
            rightState.close()
        }
    }

    // True gives the right-hand drawer with its swipe setting, and false gives the bottom sheet
    // over full-size content.
    if (useRightPanel) {
        // Enable RTL within the drawer so it appears on the right-hand side.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
        ) {
            ModalDrawer(
                drawerContent = { ScaffoldWithPanelsDrawerContent(currentDirection, rightPanelWidth, panelContent) },
                drawerState = rightState,
                gesturesEnabled = rightSwipeEnabled,
                drawerShape = RightDrawerShape(rightPanelWidth, rightPanelCorners),
                content = { ScaffoldWithPanelsContent(currentDirection, mainContent) },
            )
        }
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            mainContent()
            // Visibility follows the bottomState rather than the panel state.
            AnimatedVisibility(visible = bottomState.isVisible) {
                // A swipe or scrim tap closes the panel state, and the effect then calls hide() on
                // bottomState.
                ModalBottomSheet(
                    onDismissRequest = panelState::close,
                    modifier = Modifier.navigationBarsPadding(),
                    sheetState = bottomState,
                    shape = RectangleShape,
                    containerColor = AlloyTheme.colors.background,
                ) {
                    ScaffoldWithPanelsSheetContent(panelState, panelContent)
                }
            }
        }
    }
}

@Composable
fun rememberPanelState(isOpen: Boolean = false): PanelScaffoldState =
    rememberSaveable(saver = PanelScaffoldState.Saver) {
        // The isOpen argument applies only on first creation. After a restore, the value kept by
        // the Saver is used instead.
        PanelScaffoldState(mutableStateOf(isOpen))
    }

/**
 * The drawer is laid out under the forced RTL direction; its content gets the caller's
 * direction back.
 */
@Composable
private fun ScaffoldWithPanelsDrawerContent(
    layoutDirection: LayoutDirection,
    panelWidth: Dp,
    panelContent: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        // The box width equals the width passed to RightDrawerShape, so the content fills the
        // shaped drawer.
        Box(modifier = Modifier.fillMaxHeight().width(panelWidth)) {
            panelContent()
        }
    }
}

/**
 * Main content of the drawer layout, restored to the caller's layout direction.
 */
@Composable
private fun ScaffoldWithPanelsContent(
    layoutDirection: LayoutDirection,
    mainContent: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        mainContent()
    }
}

/**
 * Bottom sheet content. Back closes the panel while it is open.
 */
@Composable
private fun ScaffoldWithPanelsSheetContent(
    panelState: PanelScaffoldState,
    panelContent: @Composable () -> Unit,
) {
    val isPanelOpen: Boolean by panelState.isOpen()
    // Back is taken only while the panel is open. When it is closed, back presses reach other
    // handlers.
    BackHandler(enabled = isPanelOpen) { panelState.close() }
    panelContent()
}

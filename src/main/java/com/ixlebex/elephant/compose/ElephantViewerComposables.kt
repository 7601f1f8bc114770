package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.compose.contextmenu.ContextMenu
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.compose.userprompt.UserPrompt
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.GesturesSplashScreenButtonType
import com.ixlebex.elephant.uistate.ViewableState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import kotlinx.coroutines.flow.StateFlow

// Main overlay for the elephant viewer: the loading state, the home button, the header, the
// context menu, the content slot, the beta banner, the user prompt and the gesture splash dialog.
@Composable
fun ElephantViewOverlay(
    elephantStateFlow: StateFlow<ElephantState>,
    actionReceiver: ActionReceiver<ElephantAction>,
    drawerActionReceiver: ActionReceiver<DrawerAction>,
    onCloseViewerButtonClicked: () -> Unit,
    isMenuShown: Boolean = false,
    toolbarElements: (@Composable () -> Unit)? = null,
    elephantContent: @Composable () -> Unit
) {
    // The outer Box draws its children in order, so the splash dialog, added last, sits above the
    // header, content and prompt. Its scope also provides the align() used by the home button and
    // the dialog.
    Box(Modifier.fillMaxSize()) {
        val state by elephantStateFlow.collectAsState()

        // loading
        if (state.viewableState is ViewableState.Loading) {
            // The loading indicator and the home button never show together. The home button
            // appears only when not loading and the toolbar can't be shown.
            Theme.components.LoadingIndicator()
        } else if (!state.options.flagOptions.canShowToolbar) {
            HomeButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 78.dp, end = 12.dp)
            ) {
                actionReceiver.action(ElephantAction.Home)
            }
        }
        // The header and content column are composed even while loading.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The menu button goes to the drawer receiver, not the viewer action receiver.
            ElephantHeader(
                title = state.title,
                subTitle = state.subTitle,
                onMenuClick = { drawerActionReceiver.action(DrawerAction.Toggle) },
                onCloseClick = onCloseViewerButtonClicked,
                isMenuShown = isMenuShown,
                isMenuButtonVisible = state.isMenuButtonVisible(),
                toolbarElements = toolbarElements
            )

            // Children stack in order: the context menu is under elephantContent, and the beta
            // banner and the user prompt are drawn over the content.
            Box(Modifier.fillMaxSize()) {
                ContextMenu(elephantStateFlow, actionReceiver)
                elephantContent()
                if (state.isBetaBannerVisible()) {
                    Theme.components.BetaBanner()
                }
                // The top padding keeps the prompt below the beta banner. It applies even when the
                // banner is hidden, so the prompt never moves up.
                state.userPromptPresentation?.let { userPromptState ->
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(
                                top = Theme.dimensions.betaBannerHeight +
                                    Theme.dimensions.spacingXXS
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        UserPrompt(
                            modifier = Modifier,
                            isTablet = isTablet(),
                            userPromptPresentation = userPromptState,
                            actionReceiver = actionReceiver
                        )
                    }
                }
            }
        }

        // The dialog shows only while the state has show set and the view is 3D. The buttons just
        // send an action, so the dialog stays up until a new state clears one of these.
        val gesturesSplashScreeState = state.gesturesSplashScreenState
        if (gesturesSplashScreeState.show && state.is3dView()) {
            Theme.components.HandGesturesSplashScreenDialog(
                Modifier.align(Alignment.Center),
                gesturesSplashScreeState.fromSettings,
                dontShowAgain = {
                    actionReceiver.action(
                        ElephantAction.HandGesturesSplashScreenButtonClicked(
                            buttonType = GesturesSplashScreenButtonType.DONT_SHOW_ME_AGAIN
                        )
                    )
                },
                remindMeLater = {
                    actionReceiver.action(
                        ElephantAction.HandGesturesSplashScreenButtonClicked(
                            buttonType = GesturesSplashScreenButtonType.REMIND_ME_LATER
                        )
                    )
                },
                doneButton = {
                    actionReceiver.action(
                        ElephantAction.HandGesturesSplashScreenButtonClicked(
                            buttonType = GesturesSplashScreenButtonType.DONE
                        )
                    )
                }
            )
        }
    }
}

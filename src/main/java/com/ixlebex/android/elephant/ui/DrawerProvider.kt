/*
 * Routes each drawer callback either to an ElephantFeatureDrawerManager or to the
 * DefaultDrawerProvider behavior it extends, so feature drawer content can replace the defaults
 * one content type at a time. The composable callbacks get the content as an argument and decide
 * on each call. The back-press and toolbar callbacks have no content argument, so they read the
 * top entry of the drawer state's content stack instead. The manager is asked again on every call,
 * and no decision is cached.
 */
package com.ixlebex.android.elephant.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.android.components.elephant.ElephantFeatureDrawerManager
import com.ixlebex.elephant.compose.drawer.DefaultDrawerProvider
import com.ixlebex.elephant.compose.drawer.HeaderButton
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

class DrawerProvider(private val featureDrawerProvider: ElephantFeatureDrawerManager) :
    DefaultDrawerProvider() {

    @Composable
    override fun DrawerContent(
        state: ElephantState,
        actionReceiver: ActionReceiver<ElephantAction>,
        drawerContent: DrawerContent,
        modifier: Modifier
    ) {
        // Delegates only when the value returned by canHandleContentType equals the content passed
        // in; any other return, including null, falls back to the default drawer.
        if (drawerContent == featureDrawerProvider.canHandleContentType(drawerContent)) {
            featureDrawerProvider.DrawerContent(state, actionReceiver, drawerContent, modifier)
        } else {
            super.DrawerContent(state, actionReceiver, drawerContent, modifier)
        }
    }

    @Composable
    override fun titleForContent(drawerContent: DrawerContent): String {
        // Uses the same equality test as DrawerContent.
        return if (drawerContent == featureDrawerProvider.canHandleContentType(drawerContent)) {
            featureDrawerProvider.titleForContent(drawerContent)
        } else {
            super.titleForContent(drawerContent)
        }
    }

    @Composable
    override fun extraHeaderButtons(drawerContent: DrawerContent): List<HeaderButton> {
        return if (drawerContent == featureDrawerProvider.canHandleContentType(drawerContent)) {
            featureDrawerProvider.extraHeaderButtons(drawerContent)
        } else {
            super.extraHeaderButtons(drawerContent)
        }
    }

    override fun onBackPressed(
        state: ElephantState,
        actionReceiver: ActionReceiver<DrawerAction>
    ): Boolean {
        // Takes the topmost stack entry; an empty stack yields null and goes to the default
        // handler.
        val drawerContent = state.drawerState.contentStack.lastOrNull()
        // Unlike the composable callbacks, this checks only that canHandleContentType returns
        // non-null, not that it equals the content.
        return if (drawerContent != null && featureDrawerProvider.canHandleContentType(drawerContent) != null) {
            featureDrawerProvider.onBackPressed(state, actionReceiver)
        } else {
            super.onBackPressed(state, actionReceiver)
        }
    }

    override fun shouldHideDrawerToolbar(state: ElephantState): Boolean {
        val drawerContent = state.drawerState.contentStack.lastOrNull()
        return if (drawerContent != null && featureDrawerProvider.canHandleContentType(drawerContent) != null) {
            featureDrawerProvider.shouldHideDrawerToolbar(state)
        } else {
            super.shouldHideDrawerToolbar(state)
        }
    }
}

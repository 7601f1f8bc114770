/*
 * Defines what a drawer implementation supplies for a given state or DrawerContent: back-press
 * handling, a title, the body, extra header buttons and whether the drawer toolbar is hidden.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

interface DrawerProvider {
  fun onBackPressed(state: ElephantState, actionReceiver: ActionReceiver<DrawerAction>): Boolean
  @Composable
  fun titleForContent(drawerContent: DrawerContent): String
  @Composable
  fun DrawerContent(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    drawerContent: DrawerContent,
    modifier: Modifier
  )

  fun shouldHideDrawerToolbar(state: ElephantState): Boolean

  @Composable
  fun extraHeaderButtons(drawerContent: DrawerContent): List<HeaderButton>
}

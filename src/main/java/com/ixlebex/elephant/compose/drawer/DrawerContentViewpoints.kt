/*
 * Shows the viewpoints page of the drawer. When isViewpointsEmpty reports no viewpoints, it shows
 * the empty-state InfoView. Otherwise it shows a LazyColumn with one item per viewpoint, and
 * clicking an item sends SelectViewpoint with that viewpoint's guid to the action receiver.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.compose.infoview.InfoView
import com.ixlebex.elephant.compose.infoview.InfoViewType
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.drawer.isViewpointsEmpty
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

@Composable
internal fun DrawerContentViewpointsList(
  modifier: Modifier,
  actionReceiver: ActionReceiver<ElephantAction>,
  drawerContent: DrawerContent.ViewpointsList,
) {
  when {
    drawerContent.viewpoints.isViewpointsEmpty() -> InfoView(type = InfoViewType.ViewpointsEmptyState)
    else -> LazyColumn {
      // Each representation gets its own lazy item. Every DrawerItem receives the same modifier
      // and shows no checkmark, so no viewpoint is marked as current.
      drawerContent.viewpoints.iterator().forEach { representation ->
        item {
          DrawerItem(
            title = representation.name,
            modifier = modifier,
            showCheckmark = false,
            onClick = {
              actionReceiver.action(ElephantAction.SelectViewpoint(representation.guid))
            }
          )
        }
      }
    }
  }
}

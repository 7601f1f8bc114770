/*
 * Renders the drawer's view-switching content in one of two modes, chosen by the drawer content's
 * views value. Given a List, it shows one tappable row per viewable, checks the row matching the
 * state's current viewable and dispatches LoadViewable on tap. Otherwise it reads the loaded
 * collection from the state and offers 2D and 3D category rows, whose taps dispatch ShowViewsList
 * with the matching, name-sorted subset. All user intent leaves through the ActionReceiver;
 * nothing here changes state directly.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.elephant.compose.infoview.InfoView
import com.ixlebex.elephant.compose.infoview.InfoViewType
import com.ixlebex.elephant.compose.isTablet
import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantOptions
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ViewableCollectionState
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

@Composable
internal fun DrawerContentViewsList(
    modifier: Modifier,
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    drawerContent: DrawerContent.ViewSwitching.ViewsList,
) {
    // A List selects the per-viewable mode; any other value falls through to the category rows
    // built from the collection state.
    if (drawerContent.views is List<*>) {
        val list = drawerContent.views as List<ViewableInfo>
        // Read once during composition and captured by every row's click handler, which runs
        // outside composition.
        val isTablet = isTablet()
        LazyColumn {
            list.forEach { info ->
                item {
                    DrawerItem(
                        title = info.name,
                        modifier = modifier,
                        showChevron = false,
                        showCheckmark = info.guid == state.viewableGuid,
                    ) {
                        actionReceiver.action(ElephantAction.LoadViewable(info, isTablet))
                    }
                }
            }
        }
    } else {
        val collectionState = state.collectionState
        // Until the collection is Loaded, this branch renders nothing at all.
        if (collectionState is ViewableCollectionState.Loaded) {
            val viewablesList = collectionState.collection.viewableInfos

            if (viewablesList.isEmpty()) {
                InfoView(type = InfoViewType.ViewsEmptyState)
            } else {
                LazyColumn {
                    item {
                        val title = Theme.strings.views2D
                        DrawerItem(
                            title = title,
                            subTitle = Theme.strings.views2DSubtitle,
                            modifier = modifier) {
                            // Filtering runs at tap time over the list captured here, and the 3D
                            // row uses the negated test, so every viewable lands in exactly one
                            // category. Names sort ascending, e.g. "Roof", "Floor" becomes
                            // "Floor", "Roof".
                            val views = viewablesList.filter { it.is2d() }.sortedBy { it.name }
                            actionReceiver.action(ElephantAction.ShowViewsList(views, title))
                        }
                    }
                    item {
                        val title = Theme.strings.views3D
                        DrawerItem(
                            title = title,
                            subTitle = Theme.strings.views3DSubtitle,
                            modifier = modifier) {
                            val views = viewablesList.filter { !it.is2d() }.sortedBy { it.name }
                            actionReceiver.action(ElephantAction.ShowViewsList(views, title))
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
internal fun NoViewsPreview() = DemoStrings {
    DrawerContentViewsList(
        modifier = Modifier,
        state = ElephantState(ElephantOptions()),
        actionReceiver = object : ActionReceiver<ElephantAction> {
            // Actions are discarded because the preview only needs to render.
            override fun action(action: ElephantAction) {}
        },
        drawerContent = DrawerContent.ViewSwitching.ViewsList(views = emptyList<ViewableInfo>()),
    )
}

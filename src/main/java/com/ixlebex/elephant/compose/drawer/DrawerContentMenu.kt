/*
 * Builds the navigation drawer's menu from the feature flags in the state's options and from what
 * the current view shows, then draws the entries in a lazy column. Each entry pairs a themed
 * title, subtitle and icon with a click handler that sends one ElephantAction to the action
 * receiver. The list is rebuilt on each recomposition, so the entries follow the state passed in.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ModelBrowserPageRequestOrigin
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Composable that creates the set of available [DrawerItem]s based on the provided [state] and fires
 * the resulting actions to the provided [actionReceiver].
 */
@Composable
fun DrawerContentMenu(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    modifier: Modifier = Modifier
) {
    // Local holder that keeps an entry's display text and icon together with its click lambda
    // until the column turns it into a DrawerItem.
    data class MenuItem(
        val title: String,
        val subTitle: String,
        val icon: ImageVector,
        val onClick: () -> Unit
    )

    // Read once because the same text is both the entry's title and the title carried by the
    // ShowViewsList action.
    val views = Theme.strings.views

    // The order of the add calls is the order on screen. Views is added unconditionally and comes
    // first; the others appear only when their checks pass. For example, with every flag on, a
    // non-3D view, visible viewpoints and no levels, the drawer shows Views, Viewpoints, Issues
    // and Settings.
    val menuItems = buildList {
        add(
            MenuItem(
                title = views,
                subTitle = Theme.strings.viewsSubtitle,
                icon = Theme.icons.views
            ) {
                actionReceiver.action(
                    ElephantAction.ShowViewsList(
                        views = "",
                        title = views
                    )
                )
            }
        )

        // Needs both the flag and visible viewpoints; either one false hides the entry.
        if (state.options.flagOptions.menuViewpointsEnabled && state.isViewpointsVisible()) {
            add(
                MenuItem(
                    title = Theme.strings.viewpoints,
                    subTitle = Theme.strings.viewpointsSubtitle,
                    icon = Theme.icons.viewpoints
                ) {
                    // Sends the viewpoints from the state of the composition that built this
                    // entry.
                    actionReceiver.action(
                        ElephantAction.ShowViewpointsList(
                            state.viewpoints
                        )
                    )
                }
            )
        }

        // Gated only by its flag, with no check on the current view.
        if (state.options.flagOptions.menuIssuesEnabled) {
            add(
                MenuItem(
                    title = Theme.strings.issues,
                    subTitle = Theme.strings.issuesSubtitle,
                    icon = Theme.icons.issues
                ) {
                    actionReceiver.action(
                        ElephantAction.ShowIssuesList()
                    )
                }
            )
        }

        // Shown only in a 3D view, and only when its flag is on.
        if (state.options.flagOptions.menuModelBrowserEnabled && state.is3dView()) {
            add(
                MenuItem(
                    title = Theme.strings.modelBrowser,
                    subTitle = Theme.strings.modelBrowserSubtitle,
                    icon = Theme.icons.modelBrowser
                ) {
                    // Marked as a request from the menu button, starting at the root object 0.
                    actionReceiver.action(
                        ElephantAction.ModelBrowser.RequestPageData(
                            objectId = 0u,
                            from = ModelBrowserPageRequestOrigin.MENU_BUTTON,
                        )
                    )
                }
            )
        }

        if (state.options.flagOptions.menuLevelsEnabled) {
            // An empty level list hides the entry even when the flag is on.
            if (state.levels.isNotEmpty()) {
                add(
                    MenuItem(
                        title = Theme.strings.levels,
                        subTitle = Theme.strings.levelsSubtitle,
                        icon = Theme.icons.levels
                    ) {
                        actionReceiver.action(
                            ElephantAction.Levels.ShowList
                        )
                    }
                )
            }
        }

        // Uses the same 3D view check as the model browser, paired with its own flag.
        if (state.is3dView() && state.options.flagOptions.menuAssetsEnabled) {
            add(
                MenuItem(
                    title = Theme.strings.assetsTitle,
                    subTitle = Theme.strings.assetsSubtitle,
                    icon = Theme.icons.assets
                ) {
                    actionReceiver.action(
                        ElephantAction.Assets.ShowAssetList
                    )
                }
            )
        }

        // Settings is the last entry whenever its flag is on.
        if (state.options.flagOptions.menuSettingsEnabled) {
            add(
                MenuItem(
                    title = Theme.strings.settings,
                    subTitle = Theme.strings.settingsSubtitle,
                    icon = Theme.icons.settings
                ) {
                    actionReceiver.action(
                        ElephantAction.ShowSettings
                    )
                }
            )
        }
    }

    // Each entry becomes its own lazy item, added without a key.
    LazyColumn(modifier) {
        menuItems.forEach { menuItem ->
            item {
                // The entry's lambda is passed on unchanged, so a tap fires exactly the action
                // chosen above.
                DrawerItem(
                    title = menuItem.title,
                    icon = menuItem.icon,
                    subTitle = menuItem.subTitle,
                    onClick = menuItem.onClick
                )
            }
        }
    }
}

/*
 * Maps each DrawerContent variant both to a header title and to the composable that renders its
 * body. It adds no extra header buttons and never hides the drawer toolbar. On back press it
 * dismisses the drawer when the content stack is empty, and otherwise steps back one level. The
 * class is open, so a subclass can override any of these members and call the base ones for the
 * variants it does not handle itself.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ModelBrowserObjectData
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.util.Logging
import com.ixlebex.elephant.uistate.util.debug

open class DefaultDrawerProvider : DrawerProvider {

    @Composable
    override fun titleForContent(drawerContent: DrawerContent): String {
        // Fixed lists such as viewpoints, levels, settings, units and issues take their title from
        // Theme.strings. Property and view screens use the name or title carried in the variant,
        // and the Menu variant gets an empty title. Any unlisted variant yields a text naming its
        // class instead of throwing.
        return when (drawerContent) {
            is DrawerContent.ViewSwitching.Menu -> ""
            is DrawerContent.ViewSwitching.ViewsList -> drawerContent.title
            is DrawerContent.ViewpointsList -> Theme.strings.viewpoints
            is DrawerContent.LevelsList -> Theme.strings.levels
            is DrawerContent.Properties.EmptyCategories -> Theme.strings.properties
            is DrawerContent.Properties.AllCategories -> drawerContent.element.name
            is DrawerContent.Properties.Category -> drawerContent.category.name
            is DrawerContent.Properties.Property -> drawerContent.property.name
            is DrawerContent.ModelBrowser -> (drawerContent.data as ModelBrowserObjectData).name
            is DrawerContent.Settings -> Theme.strings.settings
            is DrawerContent.UnitsList -> Theme.strings.unitsTitle
            is DrawerContent.IssuesList -> Theme.strings.issues
            is DrawerContent.IssueDetails -> Theme.strings.issueDetails(drawerContent.pin)
            else -> "No title for ${drawerContent::class.java.simpleName}"
        }
    }

    @Composable
    override fun extraHeaderButtons(drawerContent: DrawerContent): List<HeaderButton> {
        // The base provider contributes no header buttons, so a subclass overrides this to add
        // them per content.
        return emptyList()
    }

    @Composable
    override fun DrawerContent(
        state: ElephantState,
        actionReceiver: ActionReceiver<ElephantAction>,
        drawerContent: DrawerContent,
        modifier: Modifier
    ) {
        // For EmptyCategories, the body reuses titleForContent, so its text matches the header
        // title. LevelsList is the only branch that reads a field straight from state
        // (selectedLevelGuid). Any variant without a branch here falls to the else branch, which
        // renders a plain Text naming the class.
        when (drawerContent) {
            is DrawerContent.Properties.EmptyCategories -> DrawerContentEmptyProperties(
                title = titleForContent(drawerContent),
                modifier = modifier
            )
            is DrawerContent.Properties.AllCategories -> DrawerContentAllCategories(
                actionReceiver = actionReceiver,
                element = drawerContent.element,
                modifier = modifier
            )
            is DrawerContent.Properties.Category -> DrawerContentCategory(
                actionReceiver = actionReceiver,
                category = drawerContent.category,
                modifier = modifier
            )
            is DrawerContent.Properties.Property -> DrawerContentProperty(
                modifier = modifier,
                property = drawerContent.property
            )
            is DrawerContent.ViewSwitching.Menu -> DrawerContentMenu(
                state = state,
                actionReceiver = actionReceiver,
                modifier = modifier
            )
            is DrawerContent.ViewSwitching.ViewsList -> DrawerContentViewsList(
                modifier = modifier,
                state = state,
                actionReceiver = actionReceiver,
                drawerContent = drawerContent
            )
            is DrawerContent.UnitsList -> DrawerContentDisplayUnitsList(
                state = state,
                actionReceiver = actionReceiver,
                modifier = modifier
            )
            is DrawerContent.ModelBrowser -> DrawerContentModelBrowserNodeList(
                state = state,
                actionReceiver = actionReceiver,
                item = drawerContent.data as ModelBrowserObjectData,
            )
            is DrawerContent.ViewpointsList -> DrawerContentViewpointsList(
                modifier = modifier,
                actionReceiver = actionReceiver,
                drawerContent = drawerContent,
            )
            is DrawerContent.Settings -> DrawerContentSettings(
                state = state,
                actionReceiver = actionReceiver
            )
            is DrawerContent.LevelsList -> DrawerContentLevelsList(
                modifier = modifier,
                actionReceiver = actionReceiver,
                selectedLevelGuid = state.selectedLevelGuid,
                drawerContent = drawerContent
            )
            else -> Text(text = "DefaultDrawerProvider doesn't know how to handle ${drawerContent::class.java.simpleName}")
        }
    }

    /**
     * Checks the drawer content stack from state and picks one of two DrawerActions. With zero
     * entries it sends Dismiss, and with one or more it sends Back.
     */
    override fun onBackPressed(
        state: ElephantState,
        actionReceiver: ActionReceiver<DrawerAction>
    ): Boolean {
        Logging.debug("DefaultDrawerProvider", "onBackPressed")
        if (state.drawerState.contentStack.isEmpty()) {
            actionReceiver.action(DrawerAction.Dismiss)
        } else {
            actionReceiver.action(DrawerAction.Back)
        }
        // Returns true on both paths, whatever the stack holds.
        return true
    }

    /**
     * The base provider always keeps the toolbar visible, and a subclass may override this per
     * state.
     */
    override fun shouldHideDrawerToolbar(state: ElephantState): Boolean {
        return false
    }
}

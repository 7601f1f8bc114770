package com.ixlebex.elephant.compose.contextmenu

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Provides the list of the context menu items.
 */
@Composable
fun createContextMenuItems(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>
): List<ContextMenuItem> {
    // Every item is always returned. isVisible only references an ElephantState property, so
    // visibility depends on the state it is checked against.
    return listOf(
        ContextMenuItem(
            title = Theme.strings.properties,
            iconImageVector = Theme.icons.properties,
            isVisible = ElephantState::isPropertiesButtonVisible
        ) {
            actionReceiver.action(ElephantAction.Property.LoadForCurrentObject)
        },
        ContextMenuItem(
            title = Theme.strings.hide,
            iconImageVector = Theme.icons.hide,
            isVisible = ElephantState::isHideButtonVisible
        ) {
            // The id is read from state when the item is clicked, not when the list is built. With
            // no selected object the click sends nothing.
            state.selectedObjectId?.also { id ->
                actionReceiver.action(ElephantAction.HideObject(id))
            }
        },
        ContextMenuItem(
            title = Theme.strings.isolate,
            iconImageVector = Theme.icons.isolate,
            isVisible = ElephantState::isIsolateButtonVisible
        ) {
            // Same rule as Hide: without a selected object no action is sent.
            state.selectedObjectId?.also { id ->
                actionReceiver.action(ElephantAction.IsolateObject(id))
            }
        },
        ContextMenuItem(
            title = Theme.strings.section,
            iconImageVector = Theme.icons.section,
            isVisible = ElephantState::isSectionButtonVisible
        ) {
            // Section and Focus carry no id, so they are sent even when nothing is selected.
            actionReceiver.action(ElephantAction.SectionObject)
        },
        ContextMenuItem(
            title = Theme.strings.focus,
            iconImageVector = Theme.icons.focus,
            isVisible = ElephantState::isFocusButtonVisible
        ) {
            actionReceiver.action(ElephantAction.FocusObject)
        }
    )
}

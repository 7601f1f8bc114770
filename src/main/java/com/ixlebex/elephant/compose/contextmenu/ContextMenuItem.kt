/*
 * Builds a fixed list of five context menu entries. Each entry pairs a themed label and icon with
 * a visibility predicate over ElephantState and a selection callback that sends an ElephantAction.
 * The list holds every item whatever its visibility, and each isVisible is a function for the
 * caller to evaluate.
 */
package com.ixlebex.elephant.compose.contextmenu

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * isVisible receives the current ElephantState.
 */
data class ContextMenuItem(
    val name: String,
    val image: ImageVector,
    val isVisible: (state: ElephantState) -> Boolean,
    val onSelected: () -> Unit
)

/**
 * Provides the list of the context menu items.
 */
@Composable
fun createContextMenuItems(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>
): List<ContextMenuItem> {
    /**
     * List order is item order, and the trailing lambda after each constructor call becomes that
     * item's onSelected.
     */
    return listOf(
        ContextMenuItem(
            name = Theme.strings.properties,
            image = Theme.icons.properties,
            isVisible = ElephantState::isPropertiesButtonVisible
        ) {
            // This action carries no object id, so it is sent whatever the selection.
            actionReceiver.action(ElephantAction.Property.LoadForCurrentObject)
        },
        ContextMenuItem(
            name = Theme.strings.hide,
            image = Theme.icons.hide,
            isVisible = ElephantState::isHideButtonVisible
        ) {
            // The id is read from the state passed in when this list was built, and if it is null
            // no HideObject action is sent.
            state.selectedObjectId?.also { id ->
                actionReceiver.action(ElephantAction.HideObject(id))
            }
        },
        ContextMenuItem(
            name = Theme.strings.isolate,
            image = Theme.icons.isolate,
            isVisible = ElephantState::isIsolateButtonVisible
        ) {
            // Same null guard as hide, so with no selected id, choosing isolate sends nothing.
            state.selectedObjectId?.also { id ->
                actionReceiver.action(ElephantAction.IsolateObject(id))
            }
        },
        ContextMenuItem(
            name = Theme.strings.section,
            image = Theme.icons.section,
            isVisible = ElephantState::isSectionButtonVisible
        ) {
            actionReceiver.action(ElephantAction.SectionObject)
        },
        ContextMenuItem(
            name = Theme.strings.focus,
            image = Theme.icons.focus,
            isVisible = ElephantState::isFocusButtonVisible
        ) {
            actionReceiver.action(ElephantAction.FocusObject)
        }
    )
}

/*
 * Renders the context menu only while the collected ElephantState carries a context menu
 * presentation, and places it at that presentation's x and y as dp offsets. The items come from
 * createContextMenuItems, and dismissing the menu sends HideContextMenu back through the same
 * action receiver.
 */
package com.ixlebex.elephant.compose.contextmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

import kotlinx.coroutines.flow.StateFlow

@Composable
fun ContextMenu(
    elephantState: StateFlow<ElephantState>,
    actionReceiver: ActionReceiver<ElephantAction>
) {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Collecting the flow makes this box recompose on each state change, so the menu appears
        // when the presentation turns non-null and disappears when it turns null.
        val novaState = elephantState.collectAsState().value
        novaState.contextMenuPresentation?.let {
            Theme.components.ContextMenu(
                contextMenuItems = createContextMenuItems(novaState, actionReceiver),
                offset = DpOffset(it.x.dp, it.y.dp),
                onDismiss = { actionReceiver.action(ElephantAction.HideContextMenu) },
                state = novaState
            )
        }
    }
}

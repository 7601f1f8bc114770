/*
 * Builds a format state that is kept across recompositions. Each sub-state defaults to a
 * remembered instance: the style bar starts with an empty list and 0, and the list state starts
 * with -1 and 0.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.ixlebex.alloy.compose.widget.texteditor.extensions.lists.AlloyTextEditorListState
import com.ixlebex.alloy.compose.widget.texteditor.extensions.lists.rememberAlloyTextEditorListState
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar.AlloyTextEditorStyleBarState
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar.rememberAlloyTextEditorStyleBarState

@Composable
fun rememberAlloyTextEditorFormatState(
    textEditorStyleBarState: AlloyTextEditorStyleBarState =
        rememberAlloyTextEditorStyleBarState(emptyList(), 0),
    textEditorListState: AlloyTextEditorListState = rememberAlloyTextEditorListState(-1, 0)
): AlloyTextEditorFormatState {
    // Keyed on both sub-states, so passing a different instance of either one builds a new holder,
    // while the same instances reuse the existing one.
    return remember(textEditorStyleBarState, textEditorListState) {
        AlloyTextEditorFormatState(
            textEditorStyleBarState = textEditorStyleBarState,
            textEditorListState = textEditorListState
        )
    }
}

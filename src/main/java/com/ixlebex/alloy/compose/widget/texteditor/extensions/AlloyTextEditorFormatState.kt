/*
 * Bundles a list state and a style bar state into one holder, so callers can pass a single format
 * state around.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import com.ixlebex.alloy.compose.widget.texteditor.extensions.lists.AlloyTextEditorListState
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar.AlloyTextEditorStyleBarState

class AlloyTextEditorFormatState(
    val textEditorListState: AlloyTextEditorListState,
    val textEditorStyleBarState: AlloyTextEditorStyleBarState
)

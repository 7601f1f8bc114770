package com.ixlebex.alloy.compose.widget.texteditor.toolbar

import android.view.ActionMode
import android.view.View

/**
 * Starts a typed (floating) action mode on a view for AlloyRichTextEditorToolbar.
 */
internal object TextToolbarHelperMethods {
  fun startActionMode(
    view: View,
    actionModeCallback: ActionMode.Callback,
    type: Int
  ): ActionMode? = view.startActionMode(actionModeCallback, type)
}

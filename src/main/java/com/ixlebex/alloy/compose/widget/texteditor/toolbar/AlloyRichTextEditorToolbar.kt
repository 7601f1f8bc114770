/*
 * Implements Compose's TextToolbar by showing a floating Android action mode whose menu is driven
 * by one shared AlloyRichTextActionModelCallback. The callback is built once in init with
 * localized titles. After that, showMenu copies the latest copy, paste, cut and select-all
 * handlers into it, together with the format and link handlers, each time. At most one action mode
 * is held: the first showMenu starts it, later calls invalidate it, and hide or the callback's
 * destroy hook clears the reference.
 */
package com.ixlebex.alloy.compose.widget.texteditor.toolbar

import android.view.ActionMode
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import com.ixlebex.android.alloy.compose.R

class AlloyRichTextEditorToolbar(
  private val view: () -> View,
  private val onFormatRequested: (() -> Unit)? = null,
  private val onLinkRequested: (() -> Unit)? = null,
) : TextToolbar {

  /**
   * Null means no mode is held. Both hide and onActionModeDestroy reset it, so the next showMenu
   * starts a fresh mode.
   */
  private var actionMode: ActionMode? = null
  private val textActionModeCallback: AlloyRichTextActionModelCallback

  override var status: TextToolbarStatus
    private set

  init {
    val format = view().context.getString(R.string.formatTitle)
    val link = view().context.getString(R.string.linkTitle)
    val copy = view().context.getString(R.string.copyTitle)
    val paste = view().context.getString(R.string.pasteTitle)
    val cut = view().context.getString(R.string.cutTitle)
    val selectAll = view().context.getString(R.string.selectAllTitle)
    textActionModeCallback = AlloyRichTextActionModelCallback(
      formatTitle = format,
      linkTitle = link,
      copyTitle = copy,
      pasteTitle = paste,
      cutTitle = cut,
      selectAllTitle = selectAll,
      onActionModeDestroy = { actionMode = null }
    )
    status = TextToolbarStatus.Hidden
  }

  override fun showMenu(
    rect: Rect,
    onCopyRequested: (() -> Unit)?,
    onPasteRequested: (() -> Unit)?,
    onCutRequested: (() -> Unit)?,
    onSelectAllRequested: (() -> Unit)?
  ) {
    textActionModeCallback.rect = rect
    textActionModeCallback.onFormatRequested = onFormatRequested
    textActionModeCallback.onLinkRequested = onLinkRequested
    textActionModeCallback.onCopyRequested = onCopyRequested
    textActionModeCallback.onPasteRequested = onPasteRequested
    textActionModeCallback.onCutRequested = onCutRequested
    textActionModeCallback.onSelectAllRequested = onSelectAllRequested

    if (actionMode == null) {
      status = TextToolbarStatus.Shown
      actionMode = TextToolbarHelperMethods.startActionMode(
        view(),
        FloatingTextActionModeCallback(textActionModeCallback),
        ActionMode.TYPE_FLOATING,
      )
    } else {
      actionMode?.invalidate()
    }
  }

  override fun hide() {
    status = TextToolbarStatus.Hidden
    actionMode?.finish()
    actionMode = null
  }
}

/*
 * Wraps a rich-text action callback as an ActionMode.Callback2, which the platform needs for a
 * floating toolbar. The create, prepare, click and destroy calls are forwarded to the wrapped
 * callback. onGetContentRect reports the callback's current rect, so the toolbar is placed
 * relative to that area.
 */
package com.ixlebex.alloy.compose.widget.texteditor.toolbar

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Adapts AlloyRichTextActionModelCallback to the platform floating action mode. The menu floats
 * over the selection rectangle that the callback holds.
 */
internal class FloatingTextActionModeCallback(
  private val callback: AlloyRichTextActionModelCallback
) : ActionMode.Callback2() {
  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
    callback.onCreateActionMode(mode, menu)

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
    callback.onPrepareActionMode(mode, menu)

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
    callback.onActionItemClicked(mode, item)

  override fun onDestroyActionMode(mode: ActionMode?) {
    // The mode argument is dropped, because the wrapped destroy call takes none.
    callback.onDestroyActionMode()
  }

  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    // Read on each call, so the toolbar follows the latest rect the callback holds.
    val rect = callback.rect
    // toInt truncates each float edge toward zero, e.g. 10.7 becomes 10. A null outRect is left
    // untouched.
    outRect?.set(
      rect.left.toInt(),
      rect.top.toInt(),
      rect.right.toInt(),
      rect.bottom.toInt()
    )
  }
}

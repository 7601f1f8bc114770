/*
 * Builds and maintains the text-selection menu for the editor. onCreateActionMode adds one item
 * for each callback that is set. onPrepareActionMode brings the menu back in line with whatever
 * callbacks are set now. onActionItemClicked routes a tapped item to its callback by id and then
 * finishes the mode. The callbacks are vars, so the owner can swap them between shows: a callback
 * that turns null loses its item on the next prepare, and one that becomes non-null gains it.
 * MenuItemOption supplies the ids and order, so adding, finding, removing and dispatching all
 * share one id per action.
 */
package com.ixlebex.alloy.compose.widget.texteditor.toolbar

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

/**
 * Action mode menu handling for the AlloyRichTextEditor, with the following extra actions:
 * - Formatting
 * - Linking Text
 */
internal class AlloyRichTextActionModelCallback(
  val formatTitle: String,
  val linkTitle: String,
  val copyTitle: String,
  val pasteTitle: String,
  val cutTitle: String,
  val selectAllTitle: String,
  val onActionModeDestroy: (() -> Unit)? = null,
  var rect: Rect = Rect.Zero,
  var onFormatRequested: (() -> Unit)? = null,
  var onLinkRequested: (() -> Unit)? = null,
  var onCopyRequested: (() -> Unit)? = null,
  var onPasteRequested: (() -> Unit)? = null,
  var onCutRequested: (() -> Unit)? = null,
  var onSelectAllRequested: (() -> Unit)? = null,
) {

  fun onCreateActionMode(
    mode: ActionMode?,
    menu: Menu?
  ): Boolean {
    // Both arguments are required here, and a null one throws IllegalArgumentException, while
    // onPrepareActionMode returns false instead.
    requireNotNull(menu)
    requireNotNull(mode)

    if (onFormatRequested != null) {
      addMenuItem(
        menu = menu,
        item = MenuItemOption.Format,
        title = formatTitle,
      )
    }

    if (onLinkRequested != null) {
      addMenuItem(
        menu,
        item = MenuItemOption.Link,
        title = linkTitle,
      )
    }

    if (onCopyRequested != null) {
      addMenuItem(
        menu,
        item = MenuItemOption.Copy,
        title = copyTitle,
      )
    }

    if (onPasteRequested != null) {
      addMenuItem(
        menu,
        item = MenuItemOption.Paste,
        title = pasteTitle,
      )
    }

    if (onCutRequested != null) {
      addMenuItem(
        menu,
        item = MenuItemOption.Cut,
        title = cutTitle,
      )
    }

    if (onSelectAllRequested != null) {
      addMenuItem(
        menu,
        item = MenuItemOption.SelectAll,
        title = selectAllTitle,
      )
    }

    // Returns true even when no callback is set, in which case the menu is left empty.
    return true
  }

  fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    if (mode == null || menu == null) {
      return false
    } else {
      updateMenuItems(menu)
    }

    return true
  }

  fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
    // A null item or an id not listed here invokes nothing, but the mode is still finished below.
    when (item?.itemId) {
      MenuItemOption.Format.id -> onFormatRequested?.invoke()
      MenuItemOption.Link.id -> onLinkRequested?.invoke()
      MenuItemOption.Copy.id -> onCopyRequested?.invoke()
      MenuItemOption.Paste.id -> onPasteRequested?.invoke()
      MenuItemOption.Cut.id -> onCutRequested?.invoke()
      MenuItemOption.SelectAll.id -> onSelectAllRequested?.invoke()
    }

    // Every click finishes the mode after its callback has run, whether or not the id matched.
    mode?.finish()

    return true
  }

  fun onDestroyActionMode() {
    onActionModeDestroy?.invoke()
  }

  private fun updateMenuItems(
    menu: Menu
  ) {
    addOrRemoveMenuItem(
      menu = menu,
      item = MenuItemOption.Format,
      title = formatTitle,
      callback = onFormatRequested
    )
    addOrRemoveMenuItem(
      menu = menu,
      item = MenuItemOption.Link,
      title = linkTitle,
      callback = onLinkRequested
    )

    addOrRemoveMenuItem(
      menu = menu,
      item = MenuItemOption.Copy,
      title = copyTitle,
      callback = onCopyRequested
    )

    addOrRemoveMenuItem(
      menu = menu,
      item = MenuItemOption.Paste,
      title = pasteTitle,
      callback = onPasteRequested
    )

    addOrRemoveMenuItem(
      menu = menu,
      item = MenuItemOption.Cut,
      title = cutTitle,
      callback = onCutRequested
    )

    addOrRemoveMenuItem(
      menu = menu,
      item = MenuItemOption.SelectAll,
      title = selectAllTitle,
      callback = onSelectAllRequested
    )
  }

  private fun addMenuItem(
    menu: Menu,
    item: MenuItemOption,
    title: String,
  ) {
    val menuItem = menu.add(
      Menu.NONE,
      item.id,
      item.order,
      title
    )

    // Items are placed in the bar only while it has room.
    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
  }

  /**
   * Keeps one menu item in step with one callback. For example, if Paste had a callback at
   * creation and onPasteRequested is now null, findItem(3) is non-null, so item 3 is removed.
   * Checking findItem before adding stops the same id from being added twice.
   */
  private fun addOrRemoveMenuItem(
    menu: Menu,
    item: MenuItemOption,
    title: String,
    callback: (() -> Unit)?
  ) {
    if (callback != null && menu.findItem(item.id) == null) {
      addMenuItem(
        menu = menu,
        item = item,
        title = title
      )
    } else if (callback == null && menu.findItem(item.id) != null) {
      menu.removeItem(item.id)
    }
  }
}

/*
 * Holds the list section as a composable function value. Its invoke renders AlloyTextEditorList
 * and passes the stored items, the selected index and the selection callback through unchanged.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.texteditor.extensions.lists.AlloyTextEditorList
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorListItem

internal class FormatBodyList(
  private val listItems: List<AlloyTextEditorListItem>,
  private val listItemSelectedIndex: Int,
  private val onListItemSelected: (Int, Boolean) -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    AlloyTextEditorList.AlloyTextEditorList(
      listItems = listItems,
      listItemSelectedIndex = listItemSelectedIndex,
      onListItemSelected = onListItemSelected
    )
  }
}

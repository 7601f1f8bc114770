package com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorStyleBarItem

/**
 * Public entry points for the style bar. Each function forwards its arguments unchanged to
 * AlloyTextEditorStyleBarFoundation. The two bar overloads pass arguments by position, so their
 * order must match the foundation's parameter order. The overloads differ only in how selection is
 * supplied. One takes a caller-held selectedIndices list. The other takes an
 * AlloyTextEditorStyleBarState, which by default is remembered with itemCount set to items.size. A
 * call that leaves out selectedIndices can only resolve to the state overload.
 * AlloyTextEditorStyleBarAction renames selected and onSelectedChange to checked and
 * onCheckedChange for a single toggle item.
 */
object AlloyTextEditorStyleBar {
  /**
   * Alloy Style Bar Text Editor Extension
   *
   * @param modifier The [Modifier] to be used for this Style Bar.
   * @param items The list of items to be represented by [AlloyTextEditorStyleBar].
   * @param onItemSelected: (item: [AlloyTextEditorStyleBarItem]) -> Unit Callback to be invoked
   * when user clicks one of the items
   * @param selectedIndices The indices of the selected items
   * @param shapeBuilder ([AlloyTextEditorStyleBarItem]) -> [Shape] to determine the shape of each
   * [AlloyTextEditorStyleBarItem]
   * @param colors The [AlloyTextEditorStyleBarColors] for the button
   */
  @Composable
  fun AlloyTextEditorStyleBar(
    modifier: Modifier = Modifier,
    items: List<AlloyTextEditorStyleBarItem>,
    onItemSelected: (item: AlloyTextEditorStyleBarItem) -> Unit,
    selectedIndices: List<Int>,
    shapeBuilder: (item: AlloyTextEditorStyleBarItem) -> Shape,
    colors: AlloyTextEditorStyleBarColors =
      AlloyTextEditorStyleBarDefaultColors.textEditorStyleBarItemColors(),
  ) = AlloyTextEditorStyleBarFoundation.AlloyTextEditorStyleBar(
    modifier,
    items,
    onItemSelected,
    selectedIndices,
    shapeBuilder,
    colors
  )

  /**
   * Alloy Style Bar Text Editor Extension
   *
   * @param modifier The [Modifier] to be used for this Style Bar.
   * @param items The list of items to be represented by [AlloyTextEditorStyleBar].
   * @param onItemSelected: (item: [AlloyTextEditorStyleBarItem]) -> Unit Callback to be invoked
   * when user clicks one of the items
   * @param state The [AlloyTextEditorStyleBarState] of this Style Bar
   * @param shapeBuilder ([AlloyTextEditorStyleBarItem]) -> [Shape] to determine the shape of each
   * [AlloyTextEditorStyleBarItem]
   * @param colors The [AlloyTextEditorStyleBarColors] for the button
   */
  @Composable
  fun AlloyTextEditorStyleBar(
    modifier: Modifier = Modifier,
    items: List<AlloyTextEditorStyleBarItem>,
    onItemSelected: (item: AlloyTextEditorStyleBarItem) -> Unit,
    state: AlloyTextEditorStyleBarState = rememberAlloyTextEditorStyleBarState(itemCount = items.size),
    shapeBuilder: (item: AlloyTextEditorStyleBarItem) -> Shape,
    colors: AlloyTextEditorStyleBarColors =
      AlloyTextEditorStyleBarDefaultColors.textEditorStyleBarItemColors(),
  ) = AlloyTextEditorStyleBarFoundation.AlloyTextEditorStyleBar(
    modifier,
    items,
    onItemSelected,
    state,
    shapeBuilder,
    colors
  )

  /**
   * Alloy Style Bar Extension
   *
   * @param modifier The [Modifier] to be used for this action.
   * @param selected whether this action is selected
   * @param onSelectedChange The call back to controle the action's selection status
   * @param icon The icon of this action
   * @param colors The [AlloyTextEditorStyleBarColors] for the action
   */
  @Composable
  fun AlloyTextEditorStyleBarAction(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    icon: Painter,
    colors: AlloyTextEditorStyleBarColors =
      AlloyTextEditorStyleBarDefaultColors.textEditorStyleBarItemColors(),
  ) = AlloyTextEditorStyleBarFoundation.AlloyTextEditorStyleBarItem(
    checked = selected,
    onCheckedChange = onSelectedChange,
    icon = icon,
    modifier = modifier,
    colors = colors,
  )
}

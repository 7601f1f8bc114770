package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorListItem

/**
 * Two overloads: one keeps selection in an AlloyTextEditorListState, and the other takes the
 * selected index from the caller.
 */
@Suppress("UNUSED")
object AlloyTextEditorList {

    /**
     * A column that stores state for the selected item in the list.
     *
     * @param modifier  The modifier to be applied to this list.
     * @param items     The [AlloyTextEditorListItem]s in the list.
     * @param onItemSelected Callback to be invoked when the list selected item has changed. Passes
     *                       the item that was selected/deselected and the item's index in the list.
     * @param state     The list state.
     * @param colors The colors to use for the item backgrounds and icons.
     */
    @Suppress("HiddenTypeParameter")
    @Composable
    fun AlloyTextEditorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorListItem>,
        onItemSelected: (AlloyTextEditorListItem, Int) -> Unit,
        state: AlloyTextEditorListState = rememberAlloyTextEditorListState(
            selectedIndex = -1, size = items.size
        ),
        colors: AlloyTextEditorListColors = AlloyTextEditorListDefaultColors.textEditorListItemColors()
    ) {
        // Hands everything through, with the selected item looked up by its index. The default
        // state starts at index -1, so nothing is selected, and is sized to the items.
        AlloyTextEditorListFoundation.AlloyTextEditorList(
            modifier = modifier,
            items = items,
            onItemSelected = { index, _ -> onItemSelected(items[index], index) },
            state = state,
            colors = colors
        )
    }

    /**
     * A column with one selected item.
     *
     * @param modifier  The modifier to be applied to this list.
     * @param items     The [AlloyTextEditorListItem]s in the list.
     * @param selectedIndex    The current selected index.
     * @param onItemSelected Callback to be invoked when the list selected item has changed. Passes
     *                         the [AlloyTextEditorListItem] that was selected/deselected and the item's
     *                         index in the list.
     * @param colors   The colors to use for the item backgrounds and icons.
     */
    @Composable
    fun AlloyTextEditorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorListItem>,
        selectedIndex: Int,
        onItemSelected: (AlloyTextEditorListItem, Int) -> Unit,
        colors: AlloyTextEditorListColors = AlloyTextEditorListDefaultColors.textEditorListItemColors()
    ) {
        // No state object here. The caller owns selectedIndex and must update it from
        // onItemSelected, or the shown selection will not change.
        AlloyTextEditorListFoundation.AlloyTextEditorList(
            modifier = modifier,
            items = items,
            selectedIndex = selectedIndex,
            onItemSelected = { index, _ -> onItemSelected(items[index], index) },
            colors = colors
        )
    }
}

package com.ixlebex.alloy.compose.widget.texteditor.extensions.textcolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorColorItem

/**
 * Groups the public color controls, and each one delegates to
 * AlloyTextEditorControlColorFoundation. The two list overloads differ in who owns the selection.
 * The state-holder version keeps the index in AlloyTextEditorControlColorState. Its default state
 * starts at -1, so nothing is selected, and takes its size from items.size. Because that default
 * is remembered, the size is fixed at first composition, and updateItemAt ignores any index at or
 * past it, so items added later cannot become selected through that state. The index-only version
 * remembers nothing here: the caller must feed the new index back through selectedIndex. Its (Int)
 * -> Unit callback is wrapped into the two-argument form, with the clicked item dropped.
 */
object AlloyTextEditorControlColor {

    /**
     * Creates a text editor color control with a title and the current color.
     *
     * @param modifier the modifier to apply to this layout node.
     * @param title cell title.
     * @param currentColor currently selected color, may be null.
     * @param onTrailingIconClick lambda to be called when the user clicks the trailing icon. Default is null.
     * @param enabled controls the enabled state. When false, the composable will be in the disabled state and
     * so will not respond to input. Default is true.
     */
    @Composable
    fun AlloyTextEditorControlColor(
        modifier: Modifier = Modifier,
        title: String,
        currentColor: AlloyTextEditorColorItem?,
        onTrailingIconClick: (() -> Unit)? = null,
        enabled: Boolean = true
    ) = AlloyTextEditorControlColorFoundation.AlloyTextEditorControlColor(
        modifier = modifier,
        title = title,
        currentColor = currentColor,
        onTrailingIconClick = onTrailingIconClick,
        enabled = enabled
    )

    /**
     * Creates a text editor control showing an options list of the provided [items]. [onItemSelected] will get called with
     * the position and item clicked back. The composable keeps the selected index on a state that will be automatically
     * saved. This version of [AlloyTextEditorControlColorList] uses [AlloyTextEditorControlColorState] as the state holder.
     *
     * @param modifier the modifier to apply to this layout node.
     * @param items list of items
     * @param onItemSelected calls back the index and item from that selection.
     * @param state state holder keeping track of the selected item.
     * @param enabled controls the enabled state. When false, the composable will be in the disabled state and
     * so will not respond to input. Default is true.
     * @see AlloyTextEditorControlColor for other color item use cases.
     * @see AlloyTextEditorControlColorList for other color list item use cases.
     * @see AlloyTextEditorControl for unique listSelection use case.
     */
    @Composable
    fun AlloyTextEditorControlColorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorColorItem>,
        onItemSelected: (Int, AlloyTextEditorColorItem) -> Unit,
        state: AlloyTextEditorControlColorState =
            rememberAlloyTextEditorControlColorState(
                currentIndexSelected = -1, // No items are currently selected when using this state holder.
                size = items.size
            ),
        enabled: Boolean = true
    ) =
        AlloyTextEditorControlColorFoundation.AlloyTextEditorControlColorList(
            modifier = modifier,
            items = items,
            onItemSelected = onItemSelected,
            state = state,
            enabled = enabled
        )

    /**
     * Creates a text editor control showing an options list of the provided [items]. [onItemSelected] will get called with
     * the position clicked back. It is up to the client side to make sure that it updates the passed in
     * [selectedIndex].
     *
     * @param modifier the modifier to apply to this layout node.
     * @param items list of items
     * @param selectedIndex currently selected item index in the list.
     * @param onItemSelected calls back the index from that selection.
     * @param enabled controls the enabled state. When false, the composable will be in the disabled state and
     * so will not respond to input. Default is true.
     * @see AlloyTextEditorControlColor for other color item use cases.
     * @see AlloyTextEditorControlColorList for other color list item use cases.
     * @see AlloyTextEditorControl for unique listSelection use case.
     */
    @Composable
    fun AlloyTextEditorControlColorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorColorItem>,
        selectedIndex: Int,
        onItemSelected: (Int) -> Unit,
        enabled: Boolean = true
    ) =
        AlloyTextEditorControlColorFoundation.AlloyTextEditorControlColorList(
            modifier = modifier, items = items, selectedIndex = selectedIndex, onItemSelected = { index, _ ->
                onItemSelected(index)
            }, enabled = enabled
        )
}

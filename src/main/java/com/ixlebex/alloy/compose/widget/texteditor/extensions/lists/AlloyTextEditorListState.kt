package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * At most one flag in internalItems is true, and it is always the one at selectedIndex.
 */
@Stable
class AlloyTextEditorListState internal constructor(
    selectedIndex: Int = -1,
    size: Int = 0
) {

    /**
     * The item at selectedIndex starts true. For example, index 2 and size 4 give [false, false,
     * true, false]. An out-of-range index such as -1 leaves every flag false.
     */
    internal val internalItems: SnapshotStateList<Boolean> = MutableList(size) {
        it == selectedIndex
    }.toMutableStateList()

    /**
     * Held in snapshot state, so anything that reads selectedIndex recomposes when it changes.
     */
    private var currentSelected by mutableStateOf(selectedIndex)

    /**
     * Toggles one item. An index outside 0 until size is ignored. Picking the selected index again
     * clears the selection and sets it to -1.
     */
    fun updateItemAt(index: Int) {
        if (index >= 0 && index < internalItems.size) {
            val size = internalItems.size
            // remove whatever selection there was
            if (selectedIndex >= 0 && selectedIndex < size) {
                // The old flag is cleared before the new one is set, which keeps at most one item
                // true.
                internalItems[selectedIndex] = false
            }

            // With item 1 selected, updateItemAt(3) leaves only item 3 true, and updateItemAt(1)
            // leaves all false.
            if (index != selectedIndex) {
                internalItems[index] = true
                currentSelected = index
            } else {
                currentSelected = -1
            }
        }
    }

    val selectedIndex: Int get() = currentSelected

    /**
     * Represents an [AlloyTextEditorListState] of which only one item can be selected at a time.
     *
     * @param selectedIndex - The index of the initial selected item.
     * @param size - The number of items in the underlying list.
     */
    companion object {
        /**
         * Only the index and the size are saved. Restore rebuilds the flags from them, so saved[0]
         * is the index and saved[1] the size.
         */
        val saver: Saver<AlloyTextEditorListState, Any> = listSaver(
            save = { state -> listOf(state.selectedIndex, state.internalItems.size) },
            restore = { saved ->
                AlloyTextEditorListState(
                    selectedIndex = saved[0],
                    size = saved[1]
                )
            }
        )
    }
}

/**
 * It is used to handle Multiselect state. It automatically handles saving state.
 *
 * !! Note: Use remember with captured values on initialState otherwise it won't be initialized the second time.
 *
 * [AlloyTextEditorListState] is used to keep track where the control state. It is the responsibility of the client side
 * to keep the index updated.
 * @param selectedIndex current selected index
 * @param size current list size.
 */
@Composable
fun rememberAlloyTextEditorListState(
    selectedIndex: Int = -1,
    size: Int
): AlloyTextEditorListState {
    // rememberSaveable runs this block only on first composition and restores through the saver
    // afterwards, so later changes to selectedIndex or size do not reach the held state.
    return rememberSaveable(
        saver = AlloyTextEditorListState.saver
    ) {
        AlloyTextEditorListState(selectedIndex, size)
    }
}

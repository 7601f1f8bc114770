package com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A state holder for the Alloy Text Editor Style Bar.
 *
 * @property selectedIndices The indices of selected items.
 * @property size The total item count in the style bar.
 */
class AlloyTextEditorStyleBarState(
    selectedIndices: List<Int>,
    size: Int = 0
) {
    // This snapshot state list converts every index given in selectedIndices to true. All other indices are assumed
    // to be false
    private val currentSelectedIndices: SnapshotStateList<Boolean> =
        (0 until size).map { index -> index in selectedIndices }.toMutableStateList()

    /**
     * Gets the list of indices that are selected.
     */
    val selectedIndices: List<Int>
        get() {
            val indices = mutableListOf<Int>()
            // Output is ascending and free of duplicates whatever order the constructor got;
            // indices outside 0 until size were already dropped there.
            currentSelectedIndices.forEachIndexed { index, isSelected ->
                if (isSelected) indices.add(index)
            }
            return indices
        }

    /**
     * Returns the live snapshot list itself, so writes through it change this state.
     */
    internal val itemsState get() = currentSelectedIndices

    /**
     * Gets if the item at a particular index is selected.
     *
     * @param index The item index to check.
     *
     * @return True if the item at the index is selected, false otherwise.
     */
    fun itemAt(index: Int): Boolean {
        // Out-of-range reads report false, matching how unlisted indices start.
        if (index < 0 || index >= currentSelectedIndices.size) return false
        return currentSelectedIndices[index]
    }

    /**
     * Toggles the selected value of the item at the given index. If the index is out of bounds, nothing will happen
     * for that index.
     *
     * @param index The index to toggle.
     */
    fun updateItemAt(index: Int) {
        if (index < 0 || index >= currentSelectedIndices.size) return
        // Writing to the snapshot list is what makes composables reading it recompose.
        currentSelectedIndices[index] = !currentSelectedIndices[index]
    }

    /**
     * Toggles all items with the given indices. If any of the indices are out of bounds, nothing will happen for
     * those indices.
     *
     * @param indices The list of indices to toggle.
     */
    fun updateItemsAt(indices: List<Int>) {
        // A repeated index is toggled once per occurrence, so [1, 1] leaves item 1 unchanged.
        indices.forEach { index ->
            updateItemAt(index)
        }
    }

    companion object {
        /**
         * The default saver for the style bar state.
         */
        val saver = listSaver<AlloyTextEditorStyleBarState, String>(
            save = { stateHolder ->
                listOf(
                    stateHolder.selectedIndices.joinToString(),
                    stateHolder.itemsState.size.toString()
                )
            },
            restore = { stateData ->
                val selectedIndices = if (stateData[0].isEmpty()) listOf() else {
                    // joinToString uses ", " by default, so [0, 2] saves as "0, 2" and trimming
                    // gives back 0 and 2. An empty selection saves "", which would not parse,
                    // hence the check above.
                    stateData[0].split(",").map { it.trim().toInt() }
                }
                AlloyTextEditorStyleBarState(
                    selectedIndices = selectedIndices,
                    size = stateData[1].toInt()
                )
            }
        )
    }
}

/**
 * Creates an [AlloyTextEditorStyleBarState] state holder and remembers it so that it survives recomposition and
 * saved instance state.
 *
 * @param selectedIndices The indices of selected items.
 * @param size The total item count in the style bar.
 *
 * @return A remembered state holder.
 */
@Composable
fun rememberAlloyTextEditorStyleBarState(
    selectedIndices: List<Int> = listOf(),
    size: Int
): AlloyTextEditorStyleBarState {
    // With no keys, the initializer runs only on first composition; later selectedIndices or size
    // arguments are ignored once remembered or restored.
    return rememberSaveable(saver = AlloyTextEditorStyleBarState.saver) {
        AlloyTextEditorStyleBarState(selectedIndices, size)
    }
}

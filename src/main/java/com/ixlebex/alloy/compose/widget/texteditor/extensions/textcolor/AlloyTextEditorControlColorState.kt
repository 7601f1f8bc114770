package com.ixlebex.alloy.compose.widget.texteditor.extensions.textcolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * A state object that can be hoisted to control and observe multiselect state. This class keeps track of item selected
 */
class AlloyTextEditorControlColorState(
    currentSelectedIndex: Int = -1, size: Int = 0
) {
    /**
     * Snapshot-backed, so readers of selectedIndex recompose on change; -1 means no selection.
     */
    private var currentSelected by mutableIntStateOf(currentSelectedIndex)

    /**
     * One flag per item, true only at the selected position. For example, index 2 with size 4
     * gives [false, false, true, false], and -1 gives all false.
     */
    internal val internalItems: SnapshotStateList<Boolean> =
        MutableList(size) { index -> index == currentSelectedIndex }.toMutableStateList()

    val selectedIndex: Int
        get() = currentSelected

    /**
     * Updates item at index [index]
     */
    fun updateItemAt(index: Int) {
        // An index at or past the list size is ignored and the selection stays as it was.
        if (index >= internalItems.size) return
        // Clears the previous flag before setting the new one, so at most one entry is true.
        if (currentSelected >= 0) {
            internalItems[currentSelected] = false
        }
        internalItems[index] = true
        currentSelected = index
    }

    companion object {
        /**
         * Only the index and size are saved; restore rebuilds the flags from them through the
         * constructor.
         */
        val saver: Saver<AlloyTextEditorControlColorState, Any> = listSaver(
            save = { listOf(it.selectedIndex, it.internalItems.size) },
            restore = {
                val currentIndexSelected = it[0]
                val size = it[1]
                AlloyTextEditorControlColorState(
                    currentIndexSelected, size
                )
            }
        )
    }
}

/**
 * Create a [AlloyTextEditorControlColorState] that is remembered across composition and automatically saves its state.
 * @param currentIndexSelected current selected index
 * @param size current list size.
 */
@Composable
fun rememberAlloyTextEditorControlColorState(
    currentIndexSelected: Int, size: Int
): AlloyTextEditorControlColorState {
    return rememberSaveable(
        saver = AlloyTextEditorControlColorState.saver
    ) {
        AlloyTextEditorControlColorState(currentIndexSelected, size)
    }
}

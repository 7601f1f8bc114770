package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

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

package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * Show more button item that toggles [extendedListVisibility] when clicked.
 *
 * @param listOfAllSelectedLocations all the selected locations
 * @param extendedListVisibility A [MutableState] of boolean shared with the extended list item
 */
class ShowMoreButtonItem(
    private val listOfAllSelectedLocations: List<LBSSelectionModel>,
    private val extendedListVisibility: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Gets the full selection list, not only the hidden part, and reads the current visibility
        // so the button redraws when it changes.
        ShowMoreButton(
            selectedListState = listOfAllSelectedLocations,
            extendedListVisiblity = extendedListVisibility.value,
        ) {
            // Flipping the shared state is what shows or hides the extended list item.
            extendedListVisibility.value = !extendedListVisibility.value
        }
    }
}

/*
 * Builds the lazy-list header content for the selected locations, showing their title with a
 * count. The count is the list's size, read when the returned lambda is composed, so three entries
 * show 3.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListHeader
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

fun SelectedLocationsHeader(
    listOfAllSelectedLocations: List<LBSSelectionModel>
): @Composable LazyItemScope.() -> Unit = {
    ListHeader(
        listTitleStringId = R.string.lbs_selected_locations,
        useNumber = true,
        numberSelected = listOfAllSelectedLocations.size
    )
}

package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListHeader
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * Header for the selected locations. The count shown is the size of the list given when this
 * header is built.
 */
class SelectedLocationsHeader(
    private val listOfAllSelectedLocations: List<LBSSelectionModel>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ListHeader(
            resId = R.string.lbs_selected_locations,
            showCountInHeader = true,
            selectedListSize = listOfAllSelectedLocations.size
        )
    }
}

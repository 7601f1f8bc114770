/*
 * Renders one row of the current-level location list for a given index. The class is built once
 * with the rows, the full selection, the settings and a sublocation callback, and its invoke
 * extension is then called per index inside a LazyItemScope. That call draws an
 * AllLocationsListItemRow followed by a divider. Checking the row calls the top-level
 * onCheckedChanged, and tapping a sublocation passes mobius and the item to the stored callback.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

class ListItemsSelectedAndCurrentLevelItem(
    private val items: List<LBSSelectionModel>,
    private val listOfAllSelectedLocations: List<LBSSelectionModel>,
    private val lbsSettings: LBSFragment.LbsSettings,
    private val selectedIds: Set<String>,
    private val mobius: LBSMobius,
    private val context: Context,
    private val onSublocationClicked: (LBSMobius, LBSSelectionModel) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        // Both the check handler and sizeOfSelected use the size of the whole selection list, not
        // the number of rows at this level.
        AllLocationsListItemRow(
            lbsModel = item,
            onCheckedChanged = {
                onCheckedChanged(mobius, item, context, listOfAllSelectedLocations.size, lbsSettings)
            },
            onSublocationClicked = { onSublocationClicked(mobius, item) },
            sizeOfSelected = listOfAllSelectedLocations.size,
            lbsSettings = lbsSettings,
            selectedIds = selectedIds
        )
        ListDivider()
    }
}

/*
 * Draws one entry of the current location level as a lazy-list item. It looks up the item by
 * index, shows a row wired to a check-change handler and a sublocation callback, then adds a
 * divider. The constructor holds the list, the selection state, the settings and mobius, so one
 * instance serves every index of the list.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

// Row content for one item of the current level, followed by a divider.
class CurrentLevelItemContent(
    private val items: List<LBSSelectionModel>,
    private val sizeOfSelected: Int,
    private val lbsSettings: LBSFragment.LbsSettings,
    private val selectedIds: Set<String>,
    private val mobius: LBSMobius,
    private val context: Context,
    private val onSublocationClicked: (id: String, name: String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A missing id or name is passed to onSublocationClicked as an empty string, so the
        // callback never receives null.
        AllLocationsListItemRow(
            lbsModel = item,
            onCheckedChanged = { onCheckedChanged(mobius, item, context, sizeOfSelected, lbsSettings) },
            onSublocationClicked = { onSublocationClicked(item.id.orEmpty(), item.name.orEmpty()) },
            sizeOfSelected = sizeOfSelected,
            lbsSettings = lbsSettings,
            selectedIds = selectedIds
        )
        ListDivider()
    }
}

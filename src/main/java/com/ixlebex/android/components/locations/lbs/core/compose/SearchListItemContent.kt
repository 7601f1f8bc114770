/*
 * Search-result counterpart of the row renderer, drawing one SearchItemRow and a divider for
 * items[index]. Unlike the current-level row, it takes the selection count as a fixed value given
 * at construction. It reads multi-select and the type from the settings and passes them to the row
 * separately.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

class SearchListItemContent(
    private val items: List<LBSSelectionModel>,
    private val lbsSettings: LBSFragment.LbsSettings,
    private val sizeOfSelected: Int,
    private val selectedIds: Set<String>,
    private val mobius: LBSMobius,
    private val context: Context
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws from List.get.
        val item = items[index]
        val useMultiSelect = lbsSettings.useMultiSelect
        val lbsType = lbsSettings.lbsType
        SearchItemRow(
            lbsModel = item,
            onCheckedChanged = SearchListOnCheckedChanged(mobius, item, context, sizeOfSelected, lbsSettings),
            sizeOfSelected = sizeOfSelected,
            useMultiSelect = useMultiSelect,
            lbsType = lbsType,
            selectedIds = selectedIds
        )
        ListDivider()
    }
}

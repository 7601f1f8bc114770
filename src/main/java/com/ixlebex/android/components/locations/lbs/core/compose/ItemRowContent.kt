package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * Row content for a selected location: the location row followed by a divider
 *
 * @param items List of Items the content of a view to be composed from
 * @param mobius reference to an [LBSMobius] object
 * @param lbsSettings reference to an [LBSFragment.LbsSettings]
 */
class ItemRowContent(
    private val items: List<Any?>,
    private val mobius: LBSMobius,
    private val lbsSettings: LBSFragment.LbsSettings
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items is typed List<Any?>, so this cast fails at runtime if the element at index is null
        // or not an LBSSelectionModel.
        val model = items[index] as LBSSelectionModel
        // A new click action bound to this row's model is built on each composition.
        SelectedLocationsListItemRow(
            lbsModel = model,
            onCheckedChanged = (SelectedItemToggle(mobius, lbsSettings, model))
        )
        // Every row, including the last one, is followed by a divider.
        ListDivider()
    }
}

/*
 * Lays out every selected location in a flow row, and adds a divider after each row. A check
 * change on any row calls mobius.setSelected for that item, with fromSelectedSet set to true and
 * the multi-select flag and type from the settings. Its invoke takes an AnimatedVisibilityScope,
 * which matches the content signature of an animated-visibility block.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.google.accompanist.flowlayout.FlowRow
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

class SelectedShowMoreContent(
    private val selectedList: List<LBSSelectionModel>,
    private val mobius: LBSMobius,
    private val lbsSettings: LBSFragment.LbsSettings
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        FlowRow {
            // The loop goes by index, so each click lambda looks up selectedList[index] in the
            // captured list when it runs.
            selectedList.indices.forEach { index ->
                SelectedLocationsListItemRow(
                    lbsModel = selectedList[index],
                    onCheckedChanged = {
                        mobius.setSelected(
                            useMultiSelect = lbsSettings.useMultiSelect,
                            selectedItem = selectedList[index],
                            fromSelectedSet = true,
                            lbsType = lbsSettings.lbsType
                        )
                    }
                )
                // Every row gets a divider inside the same flow row, including the last row.
                ListDivider()
            }
        }
    }
}

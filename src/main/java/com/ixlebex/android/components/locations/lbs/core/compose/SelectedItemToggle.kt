/*
 * Wraps the check-change callback for one item in the selected set. Each call forwards that item
 * to mobius.setSelected with fromSelectedSet set to true, along with the multi-select flag and
 * type taken from the settings.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

class SelectedItemToggle(
    private val mobius: LBSMobius,
    private val lbsSettings: LBSFragment.LbsSettings,
    private val item: LBSSelectionModel,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        mobius.setSelected(
            useMultiSelect = lbsSettings.useMultiSelect,
            selectedItem = item,
            fromSelectedSet = true,
            lbsType = lbsSettings.lbsType
        )
    }
}

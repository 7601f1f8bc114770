package com.ixlebex.android.components.locations.lbs.core.compose

import android.content.Context
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * Action to be invoked when selection status of an item is changed
 * @param mobius reference to an [LBSMobius] object
 * @param item the [LBSSelectionModel] whose checked status is changed
 * @param context the [Context]
 * @param listOfAllSelectedLocations  all the selected locations
 * @param lbsSettings reference to the [LBSFragment.LbsSettings] object
 */
class CheckedChangeAction(
    private val mobius: LBSMobius,
    private val item: LBSSelectionModel,
    private val context: Context,
    private val listOfAllSelectedLocations: List<LBSSelectionModel>,
    private val lbsSettings: LBSFragment.LbsSettings
) : (() -> Unit) {
    override fun invoke() {
        // Only the number of selected locations is forwarded, not the locations themselves. It is
        // taken from the list captured at construction when the action runs.
        onCheckedChanged(mobius, item, context, listOfAllSelectedLocations.size, lbsSettings)
    }
}

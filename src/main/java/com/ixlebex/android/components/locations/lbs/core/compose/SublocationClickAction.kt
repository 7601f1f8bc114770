package com.ixlebex.android.components.locations.lbs.core.compose

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * When a sublocation item being clicked
 * @param mobius reference to an [LBSMobius] object
 * @param onSublocationClicked [String] sublocation ID, [String] sublocation name
 * @param item the clicked sublocation
 */
class SublocationClickAction(
    private val mobius: LBSMobius,
    private val onSublocationClicked: (String, String) -> Unit,
    private val item: LBSSelectionModel
) : (() -> Unit) {
    override fun invoke() {
        // Closes the search bar before the callback. postValue applies the value later on the main
        // thread, not immediately.
        mobius._isSearchBarOpen.postValue(false)
        // A missing id or name is sent as an empty string, so the callback never receives null.
        onSublocationClicked(item.id ?: "", item.name ?: "")
    }
}

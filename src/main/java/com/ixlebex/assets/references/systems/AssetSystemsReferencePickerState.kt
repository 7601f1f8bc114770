/*
 * Represents the systems picker as either Loading, holding pre-selected uids, or SystemsLoaded,
 * holding the list pager with selected and pre-selected uid sets.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPagerInterface
import com.ixlebex.pgfoundation.AssetSystemUid

sealed class AssetSystemsReferencePickerState {
    
    data class Loading(
        val preSelectedUids: Set<AssetSystemUid> = emptySet()
    ) : AssetSystemsReferencePickerState()

    data class SystemsLoaded(
        val systemsListPager: AssetsHomeListPagerInterface,
        val selectedSystems: Set<AssetSystemUid> = emptySet(),
        val preSelectedUids: Set<AssetSystemUid> = emptySet()
    ) : AssetSystemsReferencePickerState() {
        
        /**
         * Checks selectedSystems only, so a uid found only in preSelectedUids returns false.
         */
        fun isSystemSelected(system: AssetSystemUid): Boolean {
            return selectedSystems.contains(system)
        }
    }
}

/*
 * Output event returning the chosen system uids to the caller as a List.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.pgfoundation.AssetSystemUid

sealed interface AssetSystemsReferencePickerEvent {
  data class ReturnSelectedSystems(val selectedSystems: List<AssetSystemUid>): AssetSystemsReferencePickerEvent
}

/*
 * Kinds of asset bulk events, each with its own payload: an updated-asset count, a has-changes
 * flag, or none.
 */
package com.ixlebex.android.components.assets.tracking

sealed class AssetBulkEvent {
    data class BulkUpdatesApplied(val assetsUpdated : Int): AssetBulkEvent()
    data class BulkStateUpdated(val hasChangesToApply: Boolean): AssetBulkEvent()
    object OnApplyClicked: AssetBulkEvent()
    object ClearBulkChanges: AssetBulkEvent()
}

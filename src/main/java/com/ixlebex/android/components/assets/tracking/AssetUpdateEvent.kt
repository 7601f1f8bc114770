/*
 * Asset update events; AssetStatusUpdated pairs an AssetUid with its new status string.
 */
package com.ixlebex.android.components.assets.tracking

import com.ixlebex.pgfoundation.AssetUid

sealed class AssetUpdateEvent {
    data class AssetStatusUpdated(val assetUid: AssetUid, val newStatus: String): AssetUpdateEvent()
}

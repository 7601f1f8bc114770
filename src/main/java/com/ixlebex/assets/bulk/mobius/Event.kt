/*
 * Sealed event type whose single case carries the finished asset-to-status selection map.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

sealed class Event {

    data class SelectionFinished(val updatedSelection: Map<AssetUid, AssetStatusUid>): Event()
}

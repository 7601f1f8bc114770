/*
 * Wraps a fetched viewable-info event as an Elephant Asset.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.elephant.uistate.interfaces.assets.Asset

class NavigateToAssetDetailsAsset(fetched: Event.AssetViewableInfoFetched) : Asset {

    /**
     * A negative Int becomes a large UInt here; for example, -1 becomes 4294967295.
     */
    override val dbId: UInt = fetched.viewableInfo.objectId.toInt().toUInt()

    override val id: String = fetched.asset.uidString

}

/*
 * Turns each asset markup link model into a link-list row, keeping input order and count. An empty
 * input gives an empty result, and a null status label becomes an empty string.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetMarkupLinkModel

/**
 * Maps [GGAssetMarkupLinkModel]s to [LinkListItem.AssetLink]s.
 */
internal object AssetItemsMapper : (List<GGAssetMarkupLinkModel>) -> List<LinkListItem.AssetLink> {
    override fun invoke(assets: List<GGAssetMarkupLinkModel>): List<LinkListItem.AssetLink> =
        assets.map {
            // Arguments are positional, so their order must match the AssetLink constructor.
            LinkListItem.AssetLink(
                it.uid.uidString,
                it.clientAssetId,
                it.statusLabel ?: "",
                it.statusColor,
                it.category,
                it.location
            )
        }
}

/*
 * Concatenates the six per-type row lists into one display list in a fixed order: assets, sheets,
 * documents, forms, RFIs, then submittals.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem

/**
 * Combines and orders [LinkListItem]s before they are displayed in view.
 */
internal object ItemsCombiner :
        (List<LinkListItem.AssetLink>, List<LinkListItem>, List<LinkListItem>, List<LinkListItem>, List<LinkListItem>, List<LinkListItem>) -> List<LinkListItem> {
    override fun invoke(assets: List<LinkListItem.AssetLink>, sheets: List<LinkListItem>, docs: List<LinkListItem>, forms: List<LinkListItem>, rfis: List<LinkListItem>, submittals: List<LinkListItem>): List<LinkListItem> {
        // Order within each list is kept and nothing is deduplicated. For example, 2 assets and 1
        // sheet give [asset, asset, sheet].
        return assets +
                sheets +
                docs +
                forms +
                rfis +
                submittals
    }
}

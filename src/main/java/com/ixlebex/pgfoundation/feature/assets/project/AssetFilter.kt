/*
 * Holds one saved asset list filter row, with nullable text settings, an open-issues flag and a
 * typed uid that is stored as text.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetFilterUid

data class AssetFilter(
    val uid: AssetFilterUid,
    val categories: String?,
    val locations: String?,
    val statuses: String?,
    val customAttributes: String?,
    val sortOrder: String?,
    val sortType: String?,
    val showOnlyAssetsWithOpenIssues: Boolean,
    val listElementType: String?,
    val searchQuery: String?,
    val additionalData: String?
) {
    /**
     * Supplies the ColumnAdapter that queries use to turn the uid into its stored String and back.
     */
    public class Adapter(
        public val uidAdapter: ColumnAdapter<AssetFilterUid, String>
    )
}

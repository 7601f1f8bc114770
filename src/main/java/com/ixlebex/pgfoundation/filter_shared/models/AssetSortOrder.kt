/*
 * Sort directions, each carrying a short string code in value.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import kotlinx.serialization.Serializable

@Serializable
enum class AssetSortOrder(val value: String) {
    Ascending("asc"),
    Descending("desc")
}

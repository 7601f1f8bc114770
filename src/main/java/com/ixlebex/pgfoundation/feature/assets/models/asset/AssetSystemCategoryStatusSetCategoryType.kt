/*
 * Names the two kinds of category a status set can belong to, with one lowercase string per kind
 * for serialization and for parsing.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AssetSystemCategoryStatusSetCategoryType {
    @SerialName("asset") ASSET,
    @SerialName("system") SYSTEM;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Asset", an empty string or any other value
         * throws IllegalArgumentException.
         */
        fun fromString(value: String) = when(value) {
            "asset" -> ASSET
            "system" -> SYSTEM
            else -> throw IllegalArgumentException(
                "Unknown AssetSystemCategoryStatusSetCategoryType value: $value"
            )
        }
    }
}

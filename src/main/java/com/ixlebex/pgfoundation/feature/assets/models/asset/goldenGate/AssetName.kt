/*
 * Inline wrapper for an asset name that rejects blank names when created.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

@JvmInline
value class AssetName(val value: String) {
    init {
        // Empty or whitespace-only input such as "  " throws IllegalArgumentException.
        require(value.isNotBlank()) { "Asset name cannot be blank" }
    }
}

package com.ixlebex.android.components.navigation.facades

import java.io.Serializable

data class ReferencedAssetArgs(
    val referencedEntityUid: String,
    val assetUid: String,
    val referencedEntityLabel: Int,
    /**
     * Whether the asset is shown within an activity
     */
    val isInActivity: Boolean = false,
    val isParentEditable: Boolean = true,
    /**
     * The page that knows how to embed the Asset Detail page
     */
    val embedder: AssetDetailFacade.AssetDetailsEmbedder? = null,
    /**
     * Whether the user came to Asset Details from within the Systems context
     */
    val navigatingFromSystems: Boolean = false
) : Serializable {
    /**
     * Computed from embedder at construction, and copy() recomputes it. It is not a constructor
     * property, so equals and hashCode ignore it.
     */
    val isEmbedded: Boolean = embedder != null
}

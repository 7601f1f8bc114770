/*
 * Defines the serializable tab setups for an asset markup screen. One is a single asset tab with a
 * fixed index of 1. The other is a category tab carrying an optional parent category uid and name,
 * with an index starting at 0.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import kotlinx.serialization.Serializable

@Serializable
sealed class AssetMarkupTabConfiguration {
    abstract val index: Int

    @Serializable
    data object AssetTabConfig : AssetMarkupTabConfiguration() {
        override val index = 1
    }

    @Serializable
    data class CategoryTabConfig(val parentCategoryUid: String?, val parentCategoryName: String? = null) :
        AssetMarkupTabConfiguration() {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
         * toString and copy, and only this class can set it.
         */
        override var index = 0
            private set
    }
}

/*
 * Nests a three-value embedder enum in a facade interface and declares a shared constant.
 */
package com.ixlebex.android.components.navigation.facades

interface AssetDetailFacade : FragmentFacade {
    enum class AssetDetailsEmbedder {
        SheetViewer,
        Elephant,
        Other
    }
}

const val EMPTY_REFERENCED_ENTITY = ""

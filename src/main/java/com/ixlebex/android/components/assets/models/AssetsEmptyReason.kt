/*
 * Why an asset list is empty: the load failed, the project is not set up, it has no assets, or the
 * search matched none.
 */
package com.ixlebex.android.components.assets.models

sealed class AssetsEmptyReason {
    object ErrorGettingAssets : AssetsEmptyReason()
    object ProjectIsNotSetup : AssetsEmptyReason()
    object NoAssetsInProject : AssetsEmptyReason()
    object NoAssetsMatchingSearch : AssetsEmptyReason()
}

/*
 * Loading flag with two singleton cases: idle, or fetching asset details.
 */
package com.ixlebex.assets.models.mobius

sealed class LoadingState {
    object NotLoading : LoadingState()
    object LoadingAssetDetails : LoadingState()
}

package com.ixlebex.assets.scanner

import com.ixlebex.android.components.navigation.facades.AssetsUnifiedScannerFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Contributes AssetsScannerContainerFragment as the AssetsUnifiedScannerFacade binding in
 * ActivityScope, at the lowest possible rank.
 */
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = AssetsScannerContainerFragment::class,
    rank = Int.MIN_VALUE
)
interface AssetsScannerContainerFragment_AssetsUnifiedScannerFacade_ActivityScope_BindingModule_1c7d5ac8 {
    fun bindAssetsUnifiedScannerFacade(real: AssetsScannerContainerFragment): AssetsUnifiedScannerFacade
}

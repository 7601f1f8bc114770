/*
 * Contributes a Dagger module to the ActivityScope graph that binds AssetsScannerContainerFragment
 * as the implementation of AssetsUnifiedScannerFacade, so any request for the facade in that scope
 * receives the fragment instance Dagger supplies.
 */
package com.ixlebex.assets.scanner

import com.ixlebex.android.components.navigation.facades.AssetsUnifiedScannerFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = AssetsScannerContainerFragment::class,
    rank = Int.MIN_VALUE
)
interface AssetsScannerContainerFragment_AssetsUnifiedScannerFacade_ActivityScope_BindingModule_1c7d5ac8 {
    @Binds
    fun bindAssetsUnifiedScannerFacade(real: AssetsScannerContainerFragment): AssetsUnifiedScannerFacade
}

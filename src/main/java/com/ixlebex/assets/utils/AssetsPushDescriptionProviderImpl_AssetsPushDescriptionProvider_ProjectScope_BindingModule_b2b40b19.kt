/*
 * Dagger module contributed to ProjectScope that binds AssetsPushDescriptionProviderImpl as the
 * AssetsPushDescriptionProvider, so injecting the interface yields this implementation. The marker
 * records the origin class, lowest rank and single binding.
 */
package com.ixlebex.assets.utils

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(rank =  Int.MIN_VALUE, originClass =  AssetsPushDescriptionProviderImpl::class, isMultibinding =  false)
@ContributesTo(ProjectScope::class)
interface AssetsPushDescriptionProviderImpl_AssetsPushDescriptionProvider_ProjectScope_BindingModule_b2b40b19 {
  @Binds
  fun bindAssetsPushDescriptionProvider(real: AssetsPushDescriptionProviderImpl): AssetsPushDescriptionProvider
}

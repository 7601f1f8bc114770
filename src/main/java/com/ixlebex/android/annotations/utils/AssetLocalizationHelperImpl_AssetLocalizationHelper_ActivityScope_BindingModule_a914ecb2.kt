/*
 * Binds AssetLocalizationHelperImpl as the AssetLocalizationHelper for ActivityScope and
 * contributes the binding to that scope's component.
 */
package com.ixlebex.android.annotations.utils

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

/**
 * Generated binding module for [AssetLocalizationHelper]
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = AssetLocalizationHelperImpl::class, rank = -2147483648)
public interface AssetLocalizationHelperImpl_AssetLocalizationHelper_ActivityScope_BindingModule_a914ecb2 {
  @Binds
  public fun bindAssetLocalizationHelper(`real`: AssetLocalizationHelperImpl): AssetLocalizationHelper
}

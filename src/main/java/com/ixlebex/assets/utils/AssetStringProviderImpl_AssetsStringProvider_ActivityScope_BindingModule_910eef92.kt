/*
 * Dagger module in the activity scope that binds AssetStringProviderImpl to AssetsStringProvider,
 * so injecting the interface yields this implementation.
 */
package com.ixlebex.assets.utils

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = AssetStringProviderImpl::class,
  rank = Integer.MIN_VALUE
)
interface AssetStringProviderImpl_AssetsStringProvider_ActivityScope_BindingModule_910eef92 {
  /**
   * A Binds method has no body; Dagger returns the constructor-injected parameter as the
   * interface.
   */
  @Binds
  fun bindAssetsStringProvider(real: AssetStringProviderImpl): AssetsStringProvider
}

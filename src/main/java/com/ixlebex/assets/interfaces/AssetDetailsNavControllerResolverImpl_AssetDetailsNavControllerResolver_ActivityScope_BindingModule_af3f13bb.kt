/*
 * Binds AssetDetailsNavControllerResolverImpl as the AssetDetailsNavControllerResolver in
 * ActivityScope, so anything that injects the interface receives the implementation.
 */
package com.ixlebex.assets.interfaces

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

/**
 * Generated binding module for [AssetDetailsNavControllerResolver].
 */
@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = AssetDetailsNavControllerResolverImpl::class,
  rank = Int.MIN_VALUE,
)
public interface AssetDetailsNavControllerResolverImpl_AssetDetailsNavControllerResolver_ActivityScope_BindingModule_af3f13bb {
  @Binds
  public fun bindAssetDetailsNavControllerResolver(real: AssetDetailsNavControllerResolverImpl):
      AssetDetailsNavControllerResolver
}

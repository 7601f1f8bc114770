/*
 * Binds the AssetsRepository interface to AssetsRepositoryImpl in the ActivityScope component, so
 * injecting the interface there yields an instance from the implementation's factory.
 */
package com.ixlebex.assets.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.interfaces.AssetsRepository
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  originClass = AssetsRepositoryImpl::class,
  rank = Int.MIN_VALUE,
  isMultibinding = false,
)
public interface AssetsRepositoryImpl_AssetsRepository_ActivityScope_BindingModule_a94ec263 {
  /**
   * Dagger reads only this signature, and the parameter type must be assignable to the return
   * type.
   */
  @Binds
  public fun bindAssetsRepository(real: AssetsRepositoryImpl): AssetsRepository
}

/*
 * Binds the AssetReferencesRepository interface to AssetReferencesRepositoryImpl inside the
 * ActivityScope component, so injecting the interface there yields the implementation built by its
 * factory.
 */
package com.ixlebex.assets.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  originClass = AssetReferencesRepositoryImpl::class,
  rank = Int.MIN_VALUE,
  isMultibinding = false,
)
public interface AssetReferencesRepositoryImpl_AssetReferencesRepository_ActivityScope_BindingModule_380b276a {
  @Binds
  public fun bindAssetReferencesRepository(real: AssetReferencesRepositoryImpl):
      AssetReferencesRepository
}

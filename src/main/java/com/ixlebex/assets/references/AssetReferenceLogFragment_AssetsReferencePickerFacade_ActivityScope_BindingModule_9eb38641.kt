/*
 * Registers the log fragment itself as the AssetsReferencePickerFacade within the activity scope,
 * so anything asking for that facade there receives the fragment instance; it is a single binding,
 * not a multibinding.
 */
package com.ixlebex.assets.references

import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = AssetReferenceLogFragment::class,
  rank = -2147483648
)
interface AssetReferenceLogFragment_AssetsReferencePickerFacade_ActivityScope_BindingModule_9eb38641 {
  @Binds
  fun bindAssetsReferencePickerFacade(real: AssetReferenceLogFragment): AssetsReferencePickerFacade
}

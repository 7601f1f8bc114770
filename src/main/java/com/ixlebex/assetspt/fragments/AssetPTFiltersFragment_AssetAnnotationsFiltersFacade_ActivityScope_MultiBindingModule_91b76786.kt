/*
 * Contributes a module to the ActivityScope component that binds AssetPTFiltersFragment into a map
 * of AssetAnnotationsFiltersFacade values, keyed by the fragment's class. Code that resolves that
 * facade through the map receives this fragment.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.android.components.navigation.facades.AssetAnnotationsFiltersFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = AssetPTFiltersFragment::class
)
internal interface AssetPTFiltersFragment_AssetAnnotationsFiltersFacade_ActivityScope_MultiBindingModule_91b76786
    {
  // Only a retyping binding: the instance comes from the fragment's own @Inject constructor.
  @Binds
  @IntoMap
  @FragmentKey(AssetPTFiltersFragment::class)
  public fun bindAssetAnnotationsFiltersFacade(real: AssetPTFiltersFragment): AssetAnnotationsFiltersFacade
}

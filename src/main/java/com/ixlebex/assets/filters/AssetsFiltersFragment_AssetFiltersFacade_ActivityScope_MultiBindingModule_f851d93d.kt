/*
 * Registers AssetsFiltersFragment in the activity-scoped Dagger graph as an AssetFiltersFacade.
 * Anvil contributes it into a map keyed by the fragment's class, so a lookup of the facade map by
 * that class yields whatever the AssetsFiltersFragment binding provides.
 */
package com.ixlebex.assets.filters

import com.ixlebex.android.components.navigation.facades.AssetFiltersFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetsFiltersFragment::class)
interface AssetsFiltersFragment_AssetFiltersFacade_ActivityScope_MultiBindingModule_f851d93d {
  @Binds
  @IntoMap
  @FragmentKey(clazz = com.ixlebex.assets.filters.AssetsFiltersFragment::class)
  fun bindAssetFiltersFacade(real: AssetsFiltersFragment): AssetFiltersFacade
}

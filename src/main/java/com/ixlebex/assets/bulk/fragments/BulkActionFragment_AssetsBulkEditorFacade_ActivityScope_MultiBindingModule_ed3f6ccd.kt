/*
 * Contributes a Dagger module to ActivityScope through Anvil. The module puts the
 * BulkActionFragment into a multibound map, under a FragmentKey that names its class, and exposes
 * it there as an AssetsBulkEditorFacade.
 */
package com.ixlebex.assets.bulk.fragments

import com.ixlebex.android.components.navigation.facades.AssetsBulkEditorFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = BulkActionFragment::class)
public interface BulkActionFragment_AssetsBulkEditorFacade_ActivityScope_MultiBindingModule_ed3f6ccd {
  @Binds
  @IntoMap
  @FragmentKey(clazz = BulkActionFragment::class)
  public fun bindAssetsBulkEditorFacade(real: BulkActionFragment): AssetsBulkEditorFacade
}

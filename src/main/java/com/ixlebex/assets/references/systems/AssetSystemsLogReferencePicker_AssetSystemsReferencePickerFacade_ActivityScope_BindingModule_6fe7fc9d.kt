/*
 * Binds AssetSystemsReferencePickerFacade to AssetSystemsLogReferencePicker in the activity scope,
 * so anything injecting the facade receives the picker fragment.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.android.components.navigation.facades.AssetSystemsReferencePickerFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

/**
 * Records the picker as the origin class and marks this as a single binding, not a multibinding.
 */
@Module
@InternalBindingMarker(
  isMultibinding = false,
  rank = -2147483648,
  originClass = AssetSystemsLogReferencePicker::class,
)
@ContributesTo(ActivityScope::class)
public interface AssetSystemsLogReferencePicker_AssetSystemsReferencePickerFacade_ActivityScope_BindingModule_6fe7fc9d {
  /**
   * Dagger supplies the body: requests for the facade are served by the injected picker.
   */
  @Binds
  public fun bindAssetSystemsReferencePickerFacade(real: AssetSystemsLogReferencePicker): AssetSystemsReferencePickerFacade
}

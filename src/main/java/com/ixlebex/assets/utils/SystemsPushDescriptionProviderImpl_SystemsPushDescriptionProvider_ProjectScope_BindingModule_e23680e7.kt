/*
 * Dagger module, contributed to ProjectScope through Anvil, that binds
 * SystemsPushDescriptionProviderImpl as the SystemsPushDescriptionProvider. The marker annotation
 * records the origin class, a single (non-multibinding) binding and a rank of Int.MIN_VALUE.
 */
package com.ixlebex.assets.utils

import com.ixlebex.android.domain.assets.localization.SystemsPushDescriptionProvider
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = SystemsPushDescriptionProviderImpl::class,
  rank = Int.MIN_VALUE,
)
public interface SystemsPushDescriptionProviderImpl_SystemsPushDescriptionProvider_ProjectScope_BindingModule_e23680e7 {
  @Binds
  public fun bindSystemsPushDescriptionProvider(real: SystemsPushDescriptionProviderImpl):
      SystemsPushDescriptionProvider
}

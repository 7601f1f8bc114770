/*
 * Dagger module contributed to ProjectScope that supplies PGToOxygenIdConverterImpl wherever a
 * PGToOxygenIdConverter is injected, so consumers depend only on the interface.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.components.interfaces.PGToOxygenIdConverter
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = PGToOxygenIdConverterImpl::class, rank = Int.MIN_VALUE)
public interface PGToOxygenIdConverterImpl_PGToOxygenIdConverter_ProjectScope_BindingModule_e04dafaa {
  @Binds
  public fun bindPGToOxygenIdConverter(real: PGToOxygenIdConverterImpl): PGToOxygenIdConverter
}

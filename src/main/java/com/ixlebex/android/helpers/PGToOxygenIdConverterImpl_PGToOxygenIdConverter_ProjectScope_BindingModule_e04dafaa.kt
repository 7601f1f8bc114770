package com.ixlebex.android.helpers

import com.ixlebex.android.components.interfaces.PGToOxygenIdConverter
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Binds PGToOxygenIdConverterImpl as the single PGToOxygenIdConverter in ProjectScope.
 */
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = PGToOxygenIdConverterImpl::class, rank = Int.MIN_VALUE)
public interface PGToOxygenIdConverterImpl_PGToOxygenIdConverter_ProjectScope_BindingModule_e04dafaa {
  public fun bindPGToOxygenIdConverter(real: PGToOxygenIdConverterImpl): PGToOxygenIdConverter
}

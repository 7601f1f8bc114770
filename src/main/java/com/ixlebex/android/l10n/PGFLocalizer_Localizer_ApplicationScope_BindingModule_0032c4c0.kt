/*
 * Dagger module, contributed to the ApplicationScope component, that binds PGFLocalizer as the
 * implementation of Localizer, so code injecting the interface receives that class without
 * depending on it.
 */
package com.ixlebex.android.l10n

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.pgfoundation.Localizer
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
  scope = ApplicationScope::class
)
@InternalBindingMarker(
  originClass = PGFLocalizer::class,
  isMultibinding = false,
  rank = -2147483648
)
public interface PGFLocalizer_Localizer_ApplicationScope_BindingModule_0032c4c0 {
  @Binds
  public fun bindLocalizer(real: PGFLocalizer): Localizer
}

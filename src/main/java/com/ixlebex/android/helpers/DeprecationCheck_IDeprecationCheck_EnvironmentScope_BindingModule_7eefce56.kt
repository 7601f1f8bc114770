/*
 * Dagger module contributed to EnvironmentScope that binds DeprecationCheck as the
 * IDeprecationCheck implementation, so anything injecting the interface receives a
 * DeprecationCheck.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.helpers.IDeprecationCheck
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(EnvironmentScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = DeprecationCheck::class,
  rank = -2147483648
)
public interface DeprecationCheck_IDeprecationCheck_EnvironmentScope_BindingModule_7eefce56 {
  /**
   * Only declares the mapping; Dagger builds the argument through DeprecationCheck's injectable
   * constructor.
   */
  @Binds
  public fun bindIDeprecationCheck(real: DeprecationCheck): IDeprecationCheck
}

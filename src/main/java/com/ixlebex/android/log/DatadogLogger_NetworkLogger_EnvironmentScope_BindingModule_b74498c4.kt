package com.ixlebex.android.log

import com.ixlebex.android.domain.di.EnvironmentScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Binds [DatadogLogger] as the [NetworkLogger] for the [EnvironmentScope] scope.
 */
@ContributesTo(
  scope = EnvironmentScope::class,
  replaces = [],
)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = DatadogLogger::class,
  rank = Int.MIN_VALUE,
)
public interface DatadogLogger_NetworkLogger_EnvironmentScope_BindingModule_b74498c4 {
  /**
   * Dagger supplies DatadogLogger wherever NetworkLogger is requested inside EnvironmentScope.
   */
  public fun bindNetworkLogger(real: DatadogLogger): NetworkLogger
}

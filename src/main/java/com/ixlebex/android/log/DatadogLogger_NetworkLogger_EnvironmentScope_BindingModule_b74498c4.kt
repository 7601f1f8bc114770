/*
 * Dagger module in EnvironmentScope that makes a NetworkLogger request resolve to the injected
 * DatadogLogger. The @Binds method has no body; Dagger uses its signature only.
 */
package com.ixlebex.android.log

import com.ixlebex.android.domain.di.EnvironmentScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

/**
 * Binds [DatadogLogger] as the [NetworkLogger] for the [EnvironmentScope] scope.
 */
@Module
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
  @Binds
  public fun bindNetworkLogger(real: DatadogLogger): NetworkLogger
}

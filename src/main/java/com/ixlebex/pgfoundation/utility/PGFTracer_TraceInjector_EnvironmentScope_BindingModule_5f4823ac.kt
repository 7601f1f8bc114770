/*
 * Dagger module contributed to EnvironmentScope that binds PGFTracer as TraceInjector, so a
 * request for TraceInjector receives the PGFTracer instance.
 */
package com.ixlebex.pgfoundation.utility

import com.ixlebex.android.domain.di.EnvironmentScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(EnvironmentScope::class)
@InternalBindingMarker(originClass = PGFTracer::class, isMultibinding = false, rank = -2147483648)
internal interface PGFTracer_TraceInjector_EnvironmentScope_BindingModule_5f4823ac
{
  @Binds
  public fun bindTraceInjector(real: PGFTracer): TraceInjector
}

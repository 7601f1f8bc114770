/*
 * Supplies the Lightstep Tracer that EnvironmentModule.INSTANCE configures from a Context and a
 * RegionEnvironment. Each get call resolves both inputs and builds a tracer through the module
 * again, so this factory does not share one tracer by itself. A null tracer from the module
 * throws.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.lightstep.tracer.android.Tracer;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideTracerFactory implements Factory<Tracer> {
  private final Provider<Context> contextProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  public EnvironmentModule_ProvideTracerFactory(Provider<Context> contextProvider,
      Provider<RegionEnvironment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Tracer get() {
    return provideTracer(contextProvider.get(), environmentProvider.get());
  }

  public static EnvironmentModule_ProvideTracerFactory create(Provider<Context> contextProvider,
      Provider<RegionEnvironment> environmentProvider) {
    return new EnvironmentModule_ProvideTracerFactory(contextProvider, environmentProvider);
  }

  /**
   * Static route for callers with existing inputs; it throws if the module returns null.
   */
  public static Tracer provideTracer(Context context, RegionEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideTracer(context, environment));
  }
}

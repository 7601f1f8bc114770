/*
 * Turns LocalFlags into the AppBuildFlags that both context factories in this package take, by
 * calling AppBuildFlagsModule.INSTANCE on each get() and throwing a NullPointerException if the
 * module yields null.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.pgfoundation.AppBuildFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppBuildFlagsModule_ProvideAppBuildFlagsFactory implements Factory<AppBuildFlags> {
  private final Provider<LocalFlags> localFlagsProvider;

  public AppBuildFlagsModule_ProvideAppBuildFlagsFactory(Provider<LocalFlags> localFlagsProvider) {
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public AppBuildFlags get() {
    // LocalFlags is fetched fresh per call and nothing is cached here, so every get() asks the
    // module for a new value.
    return provideAppBuildFlags(localFlagsProvider.get());
  }

  public static AppBuildFlagsModule_ProvideAppBuildFlagsFactory create(
      Provider<LocalFlags> localFlagsProvider) {
    return new AppBuildFlagsModule_ProvideAppBuildFlagsFactory(localFlagsProvider);
  }

  public static AppBuildFlags provideAppBuildFlags(LocalFlags localFlags) {
    return Preconditions.checkNotNullFromProvides(AppBuildFlagsModule.INSTANCE.provideAppBuildFlags(localFlags));
  }
}

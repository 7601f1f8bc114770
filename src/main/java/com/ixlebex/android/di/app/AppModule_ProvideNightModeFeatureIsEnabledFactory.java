/*
 * Derives a night-mode enabled boolean from LocalFlags through AppModule.INSTANCE and exposes it
 * as a Boolean binding.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.domain.flags.LocalFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNightModeFeatureIsEnabledFactory implements Factory<Boolean> {
  private final Provider<LocalFlags> localFlagsProvider;

  public AppModule_ProvideNightModeFeatureIsEnabledFactory(
      Provider<LocalFlags> localFlagsProvider) {
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public Boolean get() {
    // LocalFlags is requested and the module consulted on every call, so nothing here fixes the
    // answer at first use.
    return provideNightModeFeatureIsEnabled(localFlagsProvider.get());
  }

  public static AppModule_ProvideNightModeFeatureIsEnabledFactory create(
      Provider<LocalFlags> localFlagsProvider) {
    return new AppModule_ProvideNightModeFeatureIsEnabledFactory(localFlagsProvider);
  }

  public static boolean provideNightModeFeatureIsEnabled(LocalFlags localFlags) {
    // The return is primitive, so there is no null check; get() autoboxes it.
    return AppModule.INSTANCE.provideNightModeFeatureIsEnabled(localFlags);
  }
}

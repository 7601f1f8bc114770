/*
 * Builds AccProjectListStateMapper objects from an AppMode, UserFlags, Preferences and a boolean
 * flag, each read from its own provider when get() runs. create stores the providers. newInstance
 * takes values already resolved and calls the mapper's constructor directly.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccProjectListStateMapper_Factory implements Factory<AccProjectListStateMapper> {
  private final Provider<AppMode> appModeProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Kept as Provider<Boolean> because Provider takes only reference types. The value stays boxed
   * until get() runs.
   */
  private final Provider<Boolean> isStoreReleaseBuildProvider;

  public AccProjectListStateMapper_Factory(Provider<AppMode> appModeProvider,
      Provider<UserFlags> userFlagsProvider, Provider<Preferences> preferencesProvider,
      Provider<Boolean> isStoreReleaseBuildProvider) {
    this.appModeProvider = appModeProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.isStoreReleaseBuildProvider = isStoreReleaseBuildProvider;
  }

  @Override
  public AccProjectListStateMapper get() {
    // The flag is unboxed with booleanValue() to match the primitive parameter of newInstance. A
    // provider that returns null makes this line throw a NullPointerException before any mapper is
    // built.
    return newInstance(appModeProvider.get(), userFlagsProvider.get(), preferencesProvider.get(), isStoreReleaseBuildProvider.get().booleanValue());
  }

  public static AccProjectListStateMapper_Factory create(Provider<AppMode> appModeProvider,
      Provider<UserFlags> userFlagsProvider, Provider<Preferences> preferencesProvider,
      Provider<Boolean> isStoreReleaseBuildProvider) {
    return new AccProjectListStateMapper_Factory(appModeProvider, userFlagsProvider, preferencesProvider, isStoreReleaseBuildProvider);
  }

  public static AccProjectListStateMapper newInstance(AppMode appMode, UserFlags userFlags,
      Preferences preferences, boolean isStoreReleaseBuild) {
    return new AccProjectListStateMapper(appMode, userFlags, preferences, isStoreReleaseBuild);
  }
}

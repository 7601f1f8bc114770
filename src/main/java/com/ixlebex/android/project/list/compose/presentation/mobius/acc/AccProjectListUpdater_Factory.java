/*
 * Builds AccProjectListUpdater objects from five dependencies: a PGFoundationContext, Preferences,
 * UserFlags, a BinaryDownloadOptionsStorage and a ProjectSupportChecker. The providers are stored
 * once in final fields. Each get() resolves all five in constructor order and passes them to
 * newInstance, which calls the updater's constructor. create offers the same setup as a static
 * call and also resolves nothing in advance.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc;

import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage;
import com.ixlebex.android.project.list.compose.domain.ProjectSupportChecker;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccProjectListUpdater_Factory implements Factory<AccProjectListUpdater> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider;

  private final Provider<ProjectSupportChecker> projectSupportCheckerProvider;

  /**
   * No provider is checked here. A null one is noticed only when get() dereferences it.
   */
  public AccProjectListUpdater_Factory(Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider, Provider<UserFlags> userFlagsProvider,
      Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider,
      Provider<ProjectSupportChecker> projectSupportCheckerProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.binaryDownloadOptionsStorageProvider = binaryDownloadOptionsStorageProvider;
    this.projectSupportCheckerProvider = projectSupportCheckerProvider;
  }

  @Override
  public AccProjectListUpdater get() {
    // The five values are fetched left to right as written. If one provider throws, the providers
    // after it are not called and no updater is returned.
    return newInstance(pgFoundationContextProvider.get(), preferencesProvider.get(), userFlagsProvider.get(), binaryDownloadOptionsStorageProvider.get(), projectSupportCheckerProvider.get());
  }

  public static AccProjectListUpdater_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider, Provider<UserFlags> userFlagsProvider,
      Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider,
      Provider<ProjectSupportChecker> projectSupportCheckerProvider) {
    return new AccProjectListUpdater_Factory(pgFoundationContextProvider, preferencesProvider, userFlagsProvider, binaryDownloadOptionsStorageProvider, projectSupportCheckerProvider);
  }

  /**
   * Lets a caller that already holds the five values build an updater without any Provider. The
   * arguments keep the same order as the updater's constructor.
   */
  public static AccProjectListUpdater newInstance(PGFoundationContext pgFoundationContext,
      Preferences preferences, UserFlags userFlags,
      BinaryDownloadOptionsStorage binaryDownloadOptionsStorage,
      ProjectSupportChecker projectSupportChecker) {
    return new AccProjectListUpdater(pgFoundationContext, preferences, userFlags, binaryDownloadOptionsStorage, projectSupportChecker);
  }
}

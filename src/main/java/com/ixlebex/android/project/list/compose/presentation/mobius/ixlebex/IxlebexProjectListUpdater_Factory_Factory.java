/*
 * Builds the updater factory from the foundation context, preferences, a project support checker,
 * the user account and project repositories, and the app mode. create() stores six Providers, and
 * get() resolves them in a fixed order and forwards the results to newInstance(). newInstance() is
 * the single place that calls the updater factory constructor.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.project.list.compose.domain.ProjectSupportChecker;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IxlebexProjectListUpdater.Factory from six providers. None of them is resolved before
 * get() is called.
 */
public final class IxlebexProjectListUpdater_Factory_Factory implements Factory<IxlebexProjectListUpdater.Factory> {
  /**
   * pgFoundationContextProvider comes first and is also resolved first in get().
   */
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectSupportChecker> projectSupportCheckerProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<AppMode> appModeProvider;

  /**
   * Keeps the Providers unresolved, so a null one is only noticed when get() calls it.
   */
  public IxlebexProjectListUpdater_Factory_Factory(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectSupportChecker> projectSupportCheckerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider, Provider<AppMode> appModeProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectSupportCheckerProvider = projectSupportCheckerProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.appModeProvider = appModeProvider;
  }

  @Override
  public IxlebexProjectListUpdater.Factory get() {
    // Resolution follows the argument list, from pgFoundationContextProvider to appModeProvider.
    // If one Provider throws, the ones before it have already been called and the ones after it
    // have not. Each successful call yields a new updater factory.
    return newInstance(pgFoundationContextProvider.get(), preferencesProvider.get(), projectSupportCheckerProvider.get(), userAccountRepositoryProvider.get(), projectRepositoryProvider.get(), appModeProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor, so each call returns a distinct object holding
   * the given Providers.
   */
  public static IxlebexProjectListUpdater_Factory_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectSupportChecker> projectSupportCheckerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider, Provider<AppMode> appModeProvider) {
    return new IxlebexProjectListUpdater_Factory_Factory(pgFoundationContextProvider, preferencesProvider, projectSupportCheckerProvider, userAccountRepositoryProvider, projectRepositoryProvider, appModeProvider);
  }

  /**
   * Parameter order mirrors the IxlebexProjectListUpdater.Factory constructor. All six types
   * differ, so a mismatch here fails to compile rather than silently passing the wrong dependency.
   */
  public static IxlebexProjectListUpdater.Factory newInstance(
      PGFoundationContext pgFoundationContext, Preferences preferences,
      ProjectSupportChecker projectSupportChecker, UserAccountRepository userAccountRepository,
      ProjectRepository projectRepository, AppMode appMode) {
    // Passes its six arguments on unchanged and fills in no defaults, so a null argument reaches
    // the updater factory constructor as is.
    return new IxlebexProjectListUpdater.Factory(pgFoundationContext, preferences, projectSupportChecker, userAccountRepository, projectRepository, appMode);
  }
}

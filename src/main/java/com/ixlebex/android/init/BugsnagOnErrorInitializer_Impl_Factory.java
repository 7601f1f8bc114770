/*
 * Supplies BugsnagOnErrorInitializer.Impl instances for injection from eight providers, the last
 * of which is declared without a type argument. When get runs, seven of them are resolved at once.
 * The eighth is handed over as a Lazy, so its value is only produced when the Impl first asks for
 * it. create and the constructor only store providers, and newInstance takes ready objects.
 */
package com.ixlebex.android.init;

import com.bugsnag.android.Client;
import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.flags.ProjectFlagStringEvaluator;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BugsnagOnErrorInitializer_Impl_Factory implements Factory<BugsnagOnErrorInitializer.Impl> {
  private final Provider<Client> bugsnagClientProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ProjectFlagStringEvaluator> projectFlagsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  /**
   * Declared without a type argument. get never calls it directly but wraps it in a Lazy.
   */
  private final Provider elephantContextProvider;

  public BugsnagOnErrorInitializer_Impl_Factory(Provider<Client> bugsnagClientProvider,
      Provider<FileSystem> fileSystemProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ProjectFlagStringEvaluator> projectFlagsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider elephantContextProvider) {
    this.bugsnagClientProvider = bugsnagClientProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.analyticsProvider = analyticsProvider;
    this.elephantContextProvider = elephantContextProvider;
  }

  @Override
  public BugsnagOnErrorInitializer.Impl get() {
    // Arguments are evaluated left to right, so the seven typed providers run in the order they
    // are declared. DoubleCheck.lazy returns a Lazy that calls elephantContextProvider on its
    // first get() and caches that value. Building the Impl therefore does not create the elephant
    // context, and every read through that Lazy sees one instance.
    return newInstance(bugsnagClientProvider.get(), fileSystemProvider.get(),
        userFlagsProvider.get(), projectFlagsProvider.get(), preferencesProvider.get(),
        pgFoundationContextProvider.get(), analyticsProvider.get(), DoubleCheck.lazy(elephantContextProvider));
  }

  public static BugsnagOnErrorInitializer_Impl_Factory create(
      Provider<Client> bugsnagClientProvider, Provider<FileSystem> fileSystemProvider,
      Provider<UserFlags> userFlagsProvider, Provider<ProjectFlagStringEvaluator> projectFlagsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider elephantContextProvider) {
    // Stores the providers without resolving any of them.
    return new BugsnagOnErrorInitializer_Impl_Factory(bugsnagClientProvider, fileSystemProvider,
        userFlagsProvider, projectFlagsProvider, preferencesProvider, pgFoundationContextProvider,
        analyticsProvider, elephantContextProvider);
  }

  public static BugsnagOnErrorInitializer.Impl newInstance(Client bugsnagClient, FileSystem fileSystem,
      UserFlags userFlags, ProjectFlagStringEvaluator projectFlags, Preferences preferences,
      PGFoundationContext pgFoundationContext, AnalyticsFacade analytics,
      Lazy elephantContext) {
    // The Lazy passes straight through; its target is not resolved during this construction.
    return new BugsnagOnErrorInitializer.Impl(bugsnagClient, fileSystem, userFlags, projectFlags, preferences,
        pgFoundationContext, analytics, elephantContext);
  }
}

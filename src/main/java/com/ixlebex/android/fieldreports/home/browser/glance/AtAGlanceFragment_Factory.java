/*
 * Builds AtAGlanceFragment instances from five providers: the mobius factory, analytics facade,
 * form repository, project flags and project mode. create wraps the providers in a factory; get
 * asks each provider for a value, in argument order, on every call and passes them to newInstance.
 * newInstance calls the fragment constructor directly, so code that already holds the dependencies
 * can skip the providers. The AtAGlanceMobius.Factory it takes is the type
 * AtAGlanceMobius_Factory_Factory produces.
 */
package com.ixlebex.android.fieldreports.home.browser.glance;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.FormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtAGlanceFragment_Factory implements Factory<AtAGlanceFragment> {
  /**
   * Providers are stored unread; none is called before get.
   */
  private final Provider<AtAGlanceMobius.Factory> mobiusFactoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public AtAGlanceFragment_Factory(Provider<AtAGlanceMobius.Factory> mobiusFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormRepository> formRepositoryProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public AtAGlanceFragment get() {
    // Providers are queried on each call, left to right, and a new fragment is returned every
    // time; nothing is cached here.
    return newInstance(mobiusFactoryProvider.get(), analyticsFacadeProvider.get(),
        formRepositoryProvider.get(), projectFlagsProvider.get(), projectModeProvider.get());
  }

  public static AtAGlanceFragment_Factory create(
      Provider<AtAGlanceMobius.Factory> mobiusFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormRepository> formRepositoryProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new AtAGlanceFragment_Factory(mobiusFactoryProvider, analyticsFacadeProvider,
        formRepositoryProvider, projectFlagsProvider, projectModeProvider);
  }

  public static AtAGlanceFragment newInstance(AtAGlanceMobius.Factory mobiusFactory,
      ProjectAnalyticsFacade analyticsFacade, FormRepository formRepository,
      ProjectFlags projectFlags, ProjectMode projectMode) {
    // Argument order must match the fragment constructor exactly.
    return new AtAGlanceFragment(mobiusFactory, analyticsFacade, formRepository, projectFlags, projectMode);
  }
}

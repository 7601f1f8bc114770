/*
 * Builds the ReportsService from three inputs: the project context, the Forge API environment and
 * the PGFoundationNetwork. get() resolves them in that order and hands them to
 * ProjectModule.INSTANCE, then rejects a null result. Any caching of the service or of the network
 * client is left to the providers.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment;
import com.ixlebex.pgfoundation.reports.ReportsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideReportsServiceFactory implements Factory<ReportsService> {
  /**
   * Resolved first in get(); an exception here means the environment and network providers are not
   * called.
   */
  private final Provider<ProjectContext> projectContextProvider;

  /**
   * Resolved second and passed in the parameter slot named apiEnviromnent in
   * provideReportsService.
   */
  private final Provider<ForgeAPIEnvironment> apiEnvironmentProvider;

  /**
   * Resolved last, after the context and environment are available.
   */
  private final Provider<PGFoundationNetwork> networkProvider;

  public ProjectModule_ProvideReportsServiceFactory(
      Provider<ProjectContext> projectContextProvider,
      Provider<ForgeAPIEnvironment> apiEnvironmentProvider,
      Provider<PGFoundationNetwork> networkProvider) {
    this.projectContextProvider = projectContextProvider;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ReportsService get() {
    // All three values are fetched fresh on every call, so a change in environment is reflected
    // the next time get() runs.
    return provideReportsService(projectContextProvider.get(), apiEnvironmentProvider.get(), networkProvider.get());
  }

  public static ProjectModule_ProvideReportsServiceFactory create(
      Provider<ProjectContext> projectContextProvider,
      Provider<ForgeAPIEnvironment> apiEnvironmentProvider,
      Provider<PGFoundationNetwork> networkProvider) {
    return new ProjectModule_ProvideReportsServiceFactory(projectContextProvider, apiEnvironmentProvider, networkProvider);
  }

  /**
   * The arguments are forwarded in the same order as get() resolves them.
   */
  public static ReportsService provideReportsService(ProjectContext projectContext,
      ForgeAPIEnvironment apiEnviromnent, PGFoundationNetwork network) {
    // A null service from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideReportsService(projectContext, apiEnviromnent, network));
  }
}

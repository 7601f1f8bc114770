/*
 * Dagger factory that builds an ApiSyncGateway from three providers: CacahueteService,
 * PhotoService and ProjectMode. get resolves all three and passes them, in that order, through
 * newInstance to the gateway constructor. create only wraps the providers into a factory.
 */
package com.ixlebex.android.gateway;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.android.services.retrofit.PhotoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiSyncGateway_Factory implements Factory<ApiSyncGateway> {
  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<PhotoService> photoServiceProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public ApiSyncGateway_Factory(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<PhotoService> photoServiceProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.photoServiceProvider = photoServiceProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public ApiSyncGateway get() {
    // The providers are asked in constructor order on each call, so each call builds a new gateway
    // from whatever each provider returns at that moment.
    return newInstance(cacahueteServiceProvider.get(), photoServiceProvider.get(), projectModeProvider.get());
  }

  public static ApiSyncGateway_Factory create(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<PhotoService> photoServiceProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new ApiSyncGateway_Factory(cacahueteServiceProvider, photoServiceProvider, projectModeProvider);
  }

  /**
   * The argument order must match the ApiSyncGateway constructor.
   */
  public static ApiSyncGateway newInstance(CacahueteService cacahueteService,
      PhotoService photoService, ProjectMode projectMode) {
    return new ApiSyncGateway(cacahueteService, photoService, projectMode);
  }
}

/*
 * Builds PhotoGalleryMobius.Factory from two injected providers and a remoteEnabled flag given at
 * call time. get resolves both providers on every call, so the binding scope of each provider
 * decides whether Factories share a repository or analytics instance. newInstance builds a Factory
 * directly from values that are already resolved.
 */
package com.ixlebex.android.photos.photogallery;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.repository.PhotoRepository;

import javax.inject.Provider;

public final class PhotoGalleryMobius_Factory_Factory {
  /**
   * Kept as a Provider rather than an instance, so it is resolved per get call rather than at
   * construction.
   */
  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  public PhotoGalleryMobius_Factory_Factory(Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public PhotoGalleryMobius.Factory get(boolean remoteEnabled) {
    // Each call passes the current provider results and the given flag to newInstance, so no
    // Factory is cached here.
    return newInstance(photoRepositoryProvider.get(), analyticsProvider.get(), remoteEnabled);
  }

  public static PhotoGalleryMobius_Factory_Factory create(
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    return new PhotoGalleryMobius_Factory_Factory(photoRepositoryProvider, analyticsProvider);
  }

  public static PhotoGalleryMobius.Factory newInstance(PhotoRepository photoRepository,
      ProjectAnalyticsFacade analytics, boolean remoteEnabled) {
    return new PhotoGalleryMobius.Factory(photoRepository, analytics, remoteEnabled);
  }
}

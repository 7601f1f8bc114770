/*
 * Supplies PhotoPagerMobius.PhotoPagerProcessor.Factory objects from a photo model repository and
 * project analytics. It stores the two providers and calls both on each get(), passing the results
 * to newInstance, which builds a new processor factory. That processor factory is one of the
 * inputs PhotoPagerMobius_AssistedFactory_Factory consumes.
 */
package com.ixlebex.android.photos.gg.photopager;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.repository.PhotoModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPagerMobius_PhotoPagerProcessor_Factory_Factory implements Factory<PhotoPagerMobius.PhotoPagerProcessor.Factory> {
  private final Provider<PhotoModelRepository> photoModelRepoProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  public PhotoPagerMobius_PhotoPagerProcessor_Factory_Factory(
      Provider<PhotoModelRepository> photoModelRepoProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    this.photoModelRepoProvider = photoModelRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhotoPagerMobius.PhotoPagerProcessor.Factory get() {
    // A new processor factory per call; the repository and analytics are shared only if their
    // providers return the same objects.
    return newInstance(photoModelRepoProvider.get(), analyticsProvider.get());
  }

  public static PhotoPagerMobius_PhotoPagerProcessor_Factory_Factory create(
      Provider<PhotoModelRepository> photoModelRepoProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    return new PhotoPagerMobius_PhotoPagerProcessor_Factory_Factory(photoModelRepoProvider, analyticsProvider);
  }

  public static PhotoPagerMobius.PhotoPagerProcessor.Factory newInstance(PhotoModelRepository photoModelRepo,
      ProjectAnalyticsFacade analytics) {
    return new PhotoPagerMobius.PhotoPagerProcessor.Factory(photoModelRepo, analytics);
  }
}

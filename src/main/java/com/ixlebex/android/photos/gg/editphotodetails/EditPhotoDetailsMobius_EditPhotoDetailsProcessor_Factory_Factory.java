/*
 * Supplies the processor factory used by the edit-photo-details Mobius loop, built from a photo
 * repository, a photo model repository, a location repository and an analytics facade. The four
 * providers are held from construction. get() resolves each provider once and passes the values to
 * newInstance, which calls the processor Factory constructor. create builds this factory without
 * resolving anything, and newInstance accepts values for callers that already hold them.
 */
package com.ixlebex.android.photos.gg.editphotodetails;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.repository.PhotoModelRepository;
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhotoDetailsMobius_EditPhotoDetailsProcessor_Factory_Factory implements Factory<EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory> {
  private final Provider<GGPhotoRepository> photoRepoProvider;

  private final Provider<PhotoModelRepository> photoModelRepoProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  public EditPhotoDetailsMobius_EditPhotoDetailsProcessor_Factory_Factory(
      Provider<GGPhotoRepository> photoRepoProvider,
      Provider<PhotoModelRepository> photoModelRepoProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    this.photoRepoProvider = photoRepoProvider;
    this.photoModelRepoProvider = photoModelRepoProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory get() {
    // Resolution order matches the constructor: photo repository, photo model repository, location
    // repository, then analytics. A throw from one provider stops the rest, and no factory is
    // returned.
    return newInstance(
        photoRepoProvider.get(), 
        photoModelRepoProvider.get(), 
        locationRepositoryProvider.get(), 
        analyticsProvider.get());
  }

  public static EditPhotoDetailsMobius_EditPhotoDetailsProcessor_Factory_Factory create(
      Provider<GGPhotoRepository> photoRepoProvider,
      Provider<PhotoModelRepository> photoModelRepoProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    // Only stores the providers; none of them is called here.
    return new EditPhotoDetailsMobius_EditPhotoDetailsProcessor_Factory_Factory(photoRepoProvider, photoModelRepoProvider, locationRepositoryProvider, analyticsProvider);
  }

  public static EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory newInstance(GGPhotoRepository photoRepo,
      PhotoModelRepository photoModelRepo, GGLocationRepository locationRepository,
      ProjectAnalyticsFacade analytics) {
    // A new processor Factory comes back on every call; nothing is cached.
    return new EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory(photoRepo, photoModelRepo, locationRepository, analytics);
  }
}

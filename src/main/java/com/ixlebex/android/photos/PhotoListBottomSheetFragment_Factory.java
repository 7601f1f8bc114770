/*
 * Builds PhotoListBottomSheetFragment instances from four providers: the project uid, gallery
 * model dependencies, a photo repository and a UI scheduler. The providers are saved when the
 * factory is made. Each get() resolves all four and passes them, in constructor order, to
 * newInstance(), which can also be called with values supplied directly.
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.photos.photogallery.PhotoGalleryModel;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PhotoListBottomSheetFragment_Factory implements Factory<PhotoListBottomSheetFragment> {
  private final Provider<ProjectUid> projectUidProvider;

  /**
   * This carries a bundle of dependencies for the gallery model as a single object, rather than
   * listing each one as its own provider.
   */
  private final Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  /**
   * This scheduler is unqualified here. Which thread it targets comes from the binding that fills
   * this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public PhotoListBottomSheetFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider,
      Provider<PhotoRepository> photoRepositoryProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.projectUidProvider = projectUidProvider;
    this.modelDependenciesProvider = modelDependenciesProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public PhotoListBottomSheetFragment get() {
    return newInstance(projectUidProvider.get(), modelDependenciesProvider.get(), photoRepositoryProvider.get(), uiSchedulerProvider.get());
  }

  public static PhotoListBottomSheetFragment_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PhotoListBottomSheetFragment_Factory(projectUidProvider, modelDependenciesProvider, photoRepositoryProvider, uiSchedulerProvider);
  }

  public static PhotoListBottomSheetFragment newInstance(ProjectUid projectUid,
      PhotoGalleryModel.Dependencies modelDependencies, PhotoRepository photoRepository,
      Scheduler uiScheduler) {
    return new PhotoListBottomSheetFragment(projectUid, modelDependencies, photoRepository, uiScheduler);
  }
}

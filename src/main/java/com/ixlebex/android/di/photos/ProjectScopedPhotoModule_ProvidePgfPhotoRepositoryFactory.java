/*
 * Supplies a PhotoRepository to Dagger, made by ProjectScopedPhotoModule's shared INSTANCE from a
 * ProjectObjectRepository. get takes the object repository from the provider passed to create and
 * forwards it to the static providePgfPhotoRepository.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedPhotoModule_ProvidePgfPhotoRepositoryFactory implements Factory<PhotoRepository> {
  private final Provider<ProjectObjectRepository> objectRepositoryProvider;

  public ProjectScopedPhotoModule_ProvidePgfPhotoRepositoryFactory(
      Provider<ProjectObjectRepository> objectRepositoryProvider) {
    this.objectRepositoryProvider = objectRepositoryProvider;
  }

  @Override
  public PhotoRepository get() {
    // The object repository is resolved on each call rather than cached in this factory.
    return providePgfPhotoRepository(objectRepositoryProvider.get());
  }

  public static ProjectScopedPhotoModule_ProvidePgfPhotoRepositoryFactory create(
      Provider<ProjectObjectRepository> objectRepositoryProvider) {
    return new ProjectScopedPhotoModule_ProvidePgfPhotoRepositoryFactory(objectRepositoryProvider);
  }

  public static PhotoRepository providePgfPhotoRepository(
      ProjectObjectRepository objectRepository) {
    // checkNotNullFromProvides rejects a null module result with a NullPointerException, so every
    // PhotoRepository returned here is non-null.
    return Preconditions.checkNotNullFromProvides(ProjectScopedPhotoModule.INSTANCE.providePgfPhotoRepository(objectRepository));
  }
}

/*
 * Supplies a PGPhotoTagRepository to Dagger, built by ProjectScopedPhotoModule's shared INSTANCE
 * from a ProjectObjectRepository. create stores the object repository provider. get resolves it on
 * each call and hands the value to the static providePGPhotoTagsRepository, which other wiring
 * code can also call directly.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedPhotoModule_ProvidePGPhotoTagsRepositoryFactory implements Factory<PGPhotoTagRepository> {
  private final Provider<ProjectObjectRepository> objectRepoProvider;

  public ProjectScopedPhotoModule_ProvidePGPhotoTagsRepositoryFactory(
      Provider<ProjectObjectRepository> objectRepoProvider) {
    this.objectRepoProvider = objectRepoProvider;
  }

  @Override
  public PGPhotoTagRepository get() {
    return providePGPhotoTagsRepository(objectRepoProvider.get());
  }

  public static ProjectScopedPhotoModule_ProvidePGPhotoTagsRepositoryFactory create(
      Provider<ProjectObjectRepository> objectRepoProvider) {
    return new ProjectScopedPhotoModule_ProvidePGPhotoTagsRepositoryFactory(objectRepoProvider);
  }

  public static PGPhotoTagRepository providePGPhotoTagsRepository(
      ProjectObjectRepository objectRepo) {
    // A null result from the module raises a NullPointerException here instead of being passed on
    // to the class that injects it.
    return Preconditions.checkNotNullFromProvides(ProjectScopedPhotoModule.INSTANCE.providePGPhotoTagsRepository(objectRepo));
  }
}

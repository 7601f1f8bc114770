/*
 * Supplies a GGPhotoTagRepository to Dagger by passing a ProjectObjectRepository to
 * ProjectScopedPhotoModule's shared INSTANCE. get resolves the object repository from its provider
 * and calls the static provideGGPhotoTagsRepository. That method wraps the module's result in
 * Dagger's null check.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedPhotoModule_ProvideGGPhotoTagsRepositoryFactory implements Factory<GGPhotoTagRepository> {
  private final Provider<ProjectObjectRepository> objectRepoProvider;

  public ProjectScopedPhotoModule_ProvideGGPhotoTagsRepositoryFactory(
      Provider<ProjectObjectRepository> objectRepoProvider) {
    this.objectRepoProvider = objectRepoProvider;
  }

  @Override
  public GGPhotoTagRepository get() {
    return provideGGPhotoTagsRepository(objectRepoProvider.get());
  }

  public static ProjectScopedPhotoModule_ProvideGGPhotoTagsRepositoryFactory create(
      Provider<ProjectObjectRepository> objectRepoProvider) {
    return new ProjectScopedPhotoModule_ProvideGGPhotoTagsRepositoryFactory(objectRepoProvider);
  }

  public static GGPhotoTagRepository provideGGPhotoTagsRepository(
      ProjectObjectRepository objectRepo) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing repository fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(ProjectScopedPhotoModule.INSTANCE.provideGGPhotoTagsRepository(objectRepo));
  }
}

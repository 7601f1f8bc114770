/*
 * Supplies a GGPhotoRepository to Dagger by asking ProjectScopedPhotoModule's shared INSTANCE to
 * build one from a ProjectObjectRepository. The provider stored by create is read on each get. The
 * static providePgfGGPhotoRepository makes the module call and applies Dagger's null check, so the
 * same path serves both provider-based and direct construction.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedPhotoModule_ProvidePgfGGPhotoRepositoryFactory implements Factory<GGPhotoRepository> {
  private final Provider<ProjectObjectRepository> objectRepositoryProvider;

  public ProjectScopedPhotoModule_ProvidePgfGGPhotoRepositoryFactory(
      Provider<ProjectObjectRepository> objectRepositoryProvider) {
    this.objectRepositoryProvider = objectRepositoryProvider;
  }

  @Override
  public GGPhotoRepository get() {
    return providePgfGGPhotoRepository(objectRepositoryProvider.get());
  }

  public static ProjectScopedPhotoModule_ProvidePgfGGPhotoRepositoryFactory create(
      Provider<ProjectObjectRepository> objectRepositoryProvider) {
    return new ProjectScopedPhotoModule_ProvidePgfGGPhotoRepositoryFactory(objectRepositoryProvider);
  }

  public static GGPhotoRepository providePgfGGPhotoRepository(
      ProjectObjectRepository objectRepository) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ProjectScopedPhotoModule.INSTANCE.providePgfGGPhotoRepository(objectRepository));
  }
}

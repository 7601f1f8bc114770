/*
 * Hands Dagger an AttachmentRepository built by ProjectScopedPhotoModule's shared INSTANCE from a
 * ProjectObjectRepository. get reads the object repository from the provider kept by create. It
 * then delegates to the static providePgfAttachmentRepository, which checks the module's result
 * for null.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This provides the pgfoundation AttachmentRepository. It is a different type from
 * com.ixlebex.android.domain.attachments.AttachmentRepository, which ProjectModule provides.
 */
public final class ProjectScopedPhotoModule_ProvidePgfAttachmentRepositoryFactory implements Factory<AttachmentRepository> {
  private final Provider<ProjectObjectRepository> objectRepositoryProvider;

  public ProjectScopedPhotoModule_ProvidePgfAttachmentRepositoryFactory(
      Provider<ProjectObjectRepository> objectRepositoryProvider) {
    this.objectRepositoryProvider = objectRepositoryProvider;
  }

  @Override
  public AttachmentRepository get() {
    // The object repository is looked up fresh on every call; whether the same instance comes back
    // depends on how that provider is bound.
    return providePgfAttachmentRepository(objectRepositoryProvider.get());
  }

  public static ProjectScopedPhotoModule_ProvidePgfAttachmentRepositoryFactory create(
      Provider<ProjectObjectRepository> objectRepositoryProvider) {
    return new ProjectScopedPhotoModule_ProvidePgfAttachmentRepositoryFactory(objectRepositoryProvider);
  }

  public static AttachmentRepository providePgfAttachmentRepository(
      ProjectObjectRepository objectRepository) {
    // Fails fast with a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ProjectScopedPhotoModule.INSTANCE.providePgfAttachmentRepository(objectRepository));
  }
}

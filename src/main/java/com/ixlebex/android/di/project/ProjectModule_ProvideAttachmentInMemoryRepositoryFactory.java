/*
 * Supplies an AttachmentInMemoryRepository to Dagger from ProjectModule's shared INSTANCE, which
 * needs no inputs. The factory holds no state, so create returns one shared instance from
 * InstanceHolder.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.attachments.AttachmentInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideAttachmentInMemoryRepositoryFactory implements Factory<AttachmentInMemoryRepository> {
  @Override
  public AttachmentInMemoryRepository get() {
    return provideAttachmentInMemoryRepository();
  }

  public static ProjectModule_ProvideAttachmentInMemoryRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttachmentInMemoryRepository provideAttachmentInMemoryRepository() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideAttachmentInMemoryRepository());
  }

  /**
   * The holder class is initialized only when create first touches it, and the JVM makes that
   * initialization thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProjectModule_ProvideAttachmentInMemoryRepositoryFactory INSTANCE = new ProjectModule_ProvideAttachmentInMemoryRepositoryFactory();
  }
}

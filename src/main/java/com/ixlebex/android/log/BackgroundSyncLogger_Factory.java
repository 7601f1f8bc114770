/*
 * Builds BackgroundSyncLogger for Dagger by reading a FileSystem and a ProjectRepository from
 * their providers in get and passing them to newInstance; create wraps the constructor and
 * newInstance constructs directly from values.
 */
package com.ixlebex.android.log;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackgroundSyncLogger_Factory implements Factory<BackgroundSyncLogger> {
  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  public BackgroundSyncLogger_Factory(Provider<FileSystem> fileSystemProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    this.fileSystemProvider = fileSystemProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public BackgroundSyncLogger get() {
    // No instance is stored: each get call asks both providers again and returns a new
    // BackgroundSyncLogger.
    return newInstance(fileSystemProvider.get(), projectRepositoryProvider.get());
  }

  // Only stores the providers; nothing is resolved until get is called.
  public static BackgroundSyncLogger_Factory create(Provider<FileSystem> fileSystemProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    return new BackgroundSyncLogger_Factory(fileSystemProvider, projectRepositoryProvider);
  }

  public static BackgroundSyncLogger newInstance(FileSystem fileSystem,
      ProjectRepository projectRepository) {
    return new BackgroundSyncLogger(fileSystem, projectRepository);
  }
}

/*
 * Creates a BackgroundSyncLogger from a FileSystem and a ProjectRepository through
 * EnvironmentModule.INSTANCE. get resolves both inputs eagerly, so building the logger also builds
 * the project repository and whatever that repository depends on. Each get call invokes the module
 * method again, and its result is checked for null.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.log.BackgroundSyncLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideBackgroundSyncLoggerFactory implements Factory<BackgroundSyncLogger> {
  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  public EnvironmentModule_ProvideBackgroundSyncLoggerFactory(
      Provider<FileSystem> fileSystemProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    this.fileSystemProvider = fileSystemProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public BackgroundSyncLogger get() {
    return provideBackgroundSyncLogger(fileSystemProvider.get(), projectRepositoryProvider.get());
  }

  public static EnvironmentModule_ProvideBackgroundSyncLoggerFactory create(
      Provider<FileSystem> fileSystemProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    return new EnvironmentModule_ProvideBackgroundSyncLoggerFactory(fileSystemProvider, projectRepositoryProvider);
  }

  /**
   * Throws instead of returning null if the module yields no logger; both arguments reach the
   * module in the order received.
   */
  public static BackgroundSyncLogger provideBackgroundSyncLogger(FileSystem fileSystem,
      ProjectRepository projectRepository) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideBackgroundSyncLogger(fileSystem, projectRepository));
  }
}

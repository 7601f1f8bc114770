/*
 * Supplies a BinaryResourceDownloader to Dagger, made by ProjectModule's shared INSTANCE from a
 * ProjectContext. get takes the context from the provider given to create and forwards it to the
 * static provideBinaryResourceDownloader.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideBinaryResourceDownloaderFactory implements Factory<BinaryResourceDownloader> {
  private final Provider<ProjectContext> projectContextProvider;

  public ProjectModule_ProvideBinaryResourceDownloaderFactory(
      Provider<ProjectContext> projectContextProvider) {
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public BinaryResourceDownloader get() {
    // The context is looked up again on each call, and every get asks the module for a downloader.
    return provideBinaryResourceDownloader(projectContextProvider.get());
  }

  public static ProjectModule_ProvideBinaryResourceDownloaderFactory create(
      Provider<ProjectContext> projectContextProvider) {
    return new ProjectModule_ProvideBinaryResourceDownloaderFactory(projectContextProvider);
  }

  public static BinaryResourceDownloader provideBinaryResourceDownloader(
      ProjectContext projectContext) {
    // Null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideBinaryResourceDownloader(projectContext));
  }
}

/*
 * Builds a ProjectIntentProvider from the application object, the project's ProjectContext and a
 * FileSystem. Each dependency is held as a Provider and resolved, in that order, on every get().
 * ProjectModule.INSTANCE then produces the result, and a null result throws.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.components.utils.ProjectIntentProvider;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectIntentProviderFactory implements Factory<ProjectIntentProvider> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<FileSystem> fileSystemProvider;

  /**
   * Stores the three providers only; nothing is resolved until get() is called.
   */
  public ProjectModule_ProvideProjectIntentProviderFactory(Provider<IxleBexApp> appProvider,
      Provider<ProjectContext> projectContextProvider, Provider<FileSystem> fileSystemProvider) {
    this.appProvider = appProvider;
    this.projectContextProvider = projectContextProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public ProjectIntentProvider get() {
    // If any provider throws while resolving, the module is never reached. This class caches no
    // result.
    return provideProjectIntentProvider(appProvider.get(), projectContextProvider.get(), fileSystemProvider.get());
  }

  public static ProjectModule_ProvideProjectIntentProviderFactory create(
      Provider<IxleBexApp> appProvider, Provider<ProjectContext> projectContextProvider,
      Provider<FileSystem> fileSystemProvider) {
    return new ProjectModule_ProvideProjectIntentProviderFactory(appProvider, projectContextProvider, fileSystemProvider);
  }

  /**
   * Lets a caller that already holds the app, context and file system build the intent provider
   * without this factory.
   */
  public static ProjectIntentProvider provideProjectIntentProvider(IxleBexApp app,
      ProjectContext projectContext, FileSystem fileSystem) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideProjectIntentProvider(app, projectContext, fileSystem));
  }
}

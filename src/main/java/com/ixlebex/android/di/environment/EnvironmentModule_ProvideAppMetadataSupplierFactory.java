/*
 * Builds an AppMetadataSupplier from a Context, a FileSystem and an ApplicationHelper by
 * delegating to EnvironmentModule.INSTANCE. get resolves the three providers afresh on each call
 * and passes them to the static provideAppMetadataSupplier, which rejects a null result. The
 * factory itself caches nothing, so any single-instance behaviour depends on how the graph wraps
 * it.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.ixlebex.android.domain.helpers.ApplicationHelper;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.log.AppMetadataSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideAppMetadataSupplierFactory implements Factory<AppMetadataSupplier> {
  private final Provider<Context> contextProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  public EnvironmentModule_ProvideAppMetadataSupplierFactory(Provider<Context> contextProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    this.contextProvider = contextProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.applicationHelperProvider = applicationHelperProvider;
  }

  @Override
  public AppMetadataSupplier get() {
    // Providers are resolved in parameter order: context first, then file system, then application
    // helper.
    return provideAppMetadataSupplier(contextProvider.get(), fileSystemProvider.get(), applicationHelperProvider.get());
  }

  public static EnvironmentModule_ProvideAppMetadataSupplierFactory create(
      Provider<Context> contextProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    return new EnvironmentModule_ProvideAppMetadataSupplierFactory(contextProvider, fileSystemProvider, applicationHelperProvider);
  }

  /**
   * Usable directly with existing instances; it throws if the module returns null.
   */
  public static AppMetadataSupplier provideAppMetadataSupplier(Context context, FileSystem fileSystem,
      ApplicationHelper applicationHelper) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideAppMetadataSupplier(context, fileSystem, applicationHelper));
  }
}

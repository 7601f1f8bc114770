/*
 * Supplies AppMetadataSupplier instances for Dagger from three providers: get pulls a Context,
 * FileSystem and ApplicationHelper and passes them to newInstance, which calls the constructor.
 * create is the static way to build the factory, and newInstance lets code construct the supplier
 * from values already at hand.
 */
package com.ixlebex.android.log;

import android.content.Context;

import com.ixlebex.android.domain.helpers.ApplicationHelper;
import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppMetadataSupplier_Factory implements Factory<AppMetadataSupplier> {
  private final Provider<Context> contextProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  public AppMetadataSupplier_Factory(Provider<Context> contextProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    this.contextProvider = contextProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.applicationHelperProvider = applicationHelperProvider;
  }

  @Override
  public AppMetadataSupplier get() {
    // Providers are queried on every call, in constructor order, and each call builds a new
    // AppMetadataSupplier, so no instance is kept by this factory.
    return newInstance(contextProvider.get(), fileSystemProvider.get(), applicationHelperProvider.get());
  }

  public static AppMetadataSupplier_Factory create(Provider<Context> contextProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    return new AppMetadataSupplier_Factory(contextProvider, fileSystemProvider, applicationHelperProvider);
  }

  public static AppMetadataSupplier newInstance(Context context, FileSystem fileSystem,
      ApplicationHelper applicationHelper) {
    return new AppMetadataSupplier(context, fileSystem, applicationHelper);
  }
}

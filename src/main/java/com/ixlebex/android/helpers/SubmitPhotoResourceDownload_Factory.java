/*
 * Produces SubmitPhotoResourceDownload objects from a Context, an ApplicationHelper, a FileSystem
 * and a PhotoResourceDownloadFactory. create stores the four providers without resolving them.
 * Each get resolves all four, including the download factory, at call time and passes them to
 * newInstance, which calls the constructor. No result is cached, so every get builds a new object.
 */
package com.ixlebex.android.helpers;

import android.content.Context;

import com.ixlebex.android.domain.helpers.ApplicationHelper;
import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitPhotoResourceDownload_Factory implements Factory<SubmitPhotoResourceDownload> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<FileSystem> fileSystemProvider;

  /**
   * The download factory arrives through a provider like the other inputs. Whether the same
   * factory instance is shared between objects depends on that provider, not on this class.
   */
  private final Provider<PhotoResourceDownloadFactory> photoResourceDownloadFactoryProvider;

  public SubmitPhotoResourceDownload_Factory(Provider<Context> contextProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<PhotoResourceDownloadFactory> photoResourceDownloadFactoryProvider) {
    this.contextProvider = contextProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.photoResourceDownloadFactoryProvider = photoResourceDownloadFactoryProvider;
  }

  @Override
  public SubmitPhotoResourceDownload get() {
    // Providers are resolved left to right; if the download factory provider fails, the context,
    // helper and file system have already been obtained, but no object is returned.
    return newInstance(contextProvider.get(), applicationHelperProvider.get(), fileSystemProvider.get(), photoResourceDownloadFactoryProvider.get());
  }

  public static SubmitPhotoResourceDownload_Factory create(
      Provider<Context> contextProvider, Provider<ApplicationHelper> applicationHelperProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<PhotoResourceDownloadFactory> photoResourceDownloadFactoryProvider) {
    return new SubmitPhotoResourceDownload_Factory(contextProvider, applicationHelperProvider, fileSystemProvider, photoResourceDownloadFactoryProvider);
  }

  public static SubmitPhotoResourceDownload newInstance(Context context,
      ApplicationHelper applicationHelper, FileSystem fileSystem,
      PhotoResourceDownloadFactory photoResourceDownloadFactory) {
    return new SubmitPhotoResourceDownload(context, applicationHelper, fileSystem, photoResourceDownloadFactory);
  }
}

/*
 * Supplies PhotoGalleryModel.Dependencies through Dagger's Factory interface. The constructor
 * stores thirteen providers, and each get() call asks every provider for a value and passes the
 * values, in a fixed order, to newInstance, which calls the Dependencies constructor. create is a
 * static way to build the factory itself, and newInstance can also be called directly with values
 * already in hand. Nothing is cached here, so whether repeated get() calls share objects depends
 * only on what the providers return.
 */
package com.ixlebex.android.photos.photogallery;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.ExifAnalytics;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.PhotoReferencedByRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PhotoGalleryModel_Dependencies_Factory implements Factory<PhotoGalleryModel.Dependencies> {
  /**
   * Each field holds a provider rather than a value, so no object is fetched until get() runs.
   */
  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<ExifAnalytics> exifAnalyticsProvider;

  private final Provider<PhotoReferencedByRepository> referencedByRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The two Scheduler providers share a type, so only their position tells them apart. uiScheduler
   * must stay before bgScheduler in the constructor, create, get and newInstance, because swapping
   * them would still compile.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> bgSchedulerProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<GGPhotoRepository> ggPhotoRepositoryProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory has no side effects
   * on the objects it will supply.
   */
  public PhotoGalleryModel_Dependencies_Factory(Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<ExifAnalytics> exifAnalyticsProvider,
      Provider<PhotoReferencedByRepository> referencedByRepositoryProvider,
      Provider<Picasso> picassoProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> bgSchedulerProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectUid> projectUidProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<GGPhotoRepository> ggPhotoRepositoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<NetworkState> networkStateProvider) {
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.exifAnalyticsProvider = exifAnalyticsProvider;
    this.referencedByRepositoryProvider = referencedByRepositoryProvider;
    this.picassoProvider = picassoProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectUidProvider = projectUidProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.ggPhotoRepositoryProvider = ggPhotoRepositoryProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public PhotoGalleryModel.Dependencies get() {
    // Providers are called left to right in parameter order on every call. If one provider throws,
    // get() fails before any Dependencies is built.
    return newInstance(resourceFetcherProvider.get(), exifAnalyticsProvider.get(), referencedByRepositoryProvider.get(), picassoProvider.get(), uiSchedulerProvider.get(), bgSchedulerProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), projectUidProvider.get(), fileSystemProvider.get(), ggPhotoRepositoryProvider.get(), userFlagsProvider.get(), networkStateProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point so callers need not use new.
   */
  public static PhotoGalleryModel_Dependencies_Factory create(
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<ExifAnalytics> exifAnalyticsProvider,
      Provider<PhotoReferencedByRepository> referencedByRepositoryProvider,
      Provider<Picasso> picassoProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> bgSchedulerProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectUid> projectUidProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<GGPhotoRepository> ggPhotoRepositoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<NetworkState> networkStateProvider) {
    return new PhotoGalleryModel_Dependencies_Factory(resourceFetcherProvider, exifAnalyticsProvider, referencedByRepositoryProvider, picassoProvider, uiSchedulerProvider, bgSchedulerProvider, projectFlagsProvider, projectModeProvider, projectUidProvider, fileSystemProvider, ggPhotoRepositoryProvider, userFlagsProvider, networkStateProvider);
  }

  /**
   * Builds Dependencies from ready values without touching any provider, and get() is a thin
   * wrapper over it. Argument order must match the Dependencies constructor.
   */
  public static PhotoGalleryModel.Dependencies newInstance(ResourceFetcher resourceFetcher,
      ExifAnalytics exifAnalytics, PhotoReferencedByRepository referencedByRepository,
      Picasso picasso, Scheduler uiScheduler, Scheduler bgScheduler, ProjectFlags projectFlags,
      ProjectMode projectMode, ProjectUid projectUid, FileSystem fileSystem,
      GGPhotoRepository ggPhotoRepository, UserFlags userFlags, NetworkState networkState) {
    return new PhotoGalleryModel.Dependencies(resourceFetcher, exifAnalytics, referencedByRepository, picasso, uiScheduler, bgScheduler, projectFlags, projectMode, projectUid, fileSystem, ggPhotoRepository, userFlags, networkState);
  }
}

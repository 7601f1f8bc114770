/*
 * Supplies PhotoModelCreation objects to dependency injection. Eight providers are stored at
 * construction, and each get() pulls one value from every provider and hands them in a fixed order
 * to the PhotoModelCreation constructor through newInstance. Because the class implements
 * Factory<PhotoModelCreation>, an instance can serve wherever the handler factories in this
 * package take a Provider<PhotoModelCreation>. Callers that already hold the eight values can use
 * newInstance to build the object without providers.
 */
package com.ixlebex.android.photos.references;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.tags.TagsRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoModelCreation_Factory implements Factory<PhotoModelCreation> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  /**
   * This is separate from analyticsProvider, and the constructor receives both, with the
   * AcsRfiAnalytics value as its last argument.
   */
  private final Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider;

  public PhotoModelCreation_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Preferences> preferencesProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.preferencesProvider = preferencesProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.acsRfiAnalyticsProvider = acsRfiAnalyticsProvider;
  }

  @Override
  public PhotoModelCreation get() {
    // Every call constructs a new PhotoModelCreation. The providers run left to right, so if one
    // throws, the rest are skipped and nothing is built.
    return newInstance(projectUidProvider.get(), projectModeProvider.get(), preferencesProvider.get(), imageRequestHandlerProvider.get(), photoRepositoryProvider.get(), tagsRepositoryProvider.get(), analyticsProvider.get(), acsRfiAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static PhotoModelCreation_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Preferences> preferencesProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider) {
    return new PhotoModelCreation_Factory(projectUidProvider, projectModeProvider, preferencesProvider, imageRequestHandlerProvider, photoRepositoryProvider, tagsRepositoryProvider, analyticsProvider, acsRfiAnalyticsProvider);
  }

  /**
   * This parameter order is the contract that both get() and the PhotoModelCreation constructor
   * follow. Here projectMode comes second, whereas in the handler factories it follows the
   * analytics argument.
   */
  public static PhotoModelCreation newInstance(ProjectUid projectUid, ProjectMode projectMode,
      Preferences preferences, ImageRequestHandler imageRequestHandler,
      PhotoRepository photoRepository, TagsRepository tagsRepository,
      ProjectAnalyticsFacade analytics, AcsRfiAnalytics acsRfiAnalytics) {
    return new PhotoModelCreation(projectUid, projectMode, preferences, imageRequestHandler, photoRepository, tagsRepository, analytics, acsRfiAnalytics);
  }
}

/*
 * Supplies RfiV2PhotoReferencesEffectsHandler objects from six providers. Each get() requests one
 * value from every provider in field order and passes them to the handler's constructor through
 * newInstance, and nothing is resolved when the factory itself is built. Unlike several sibling
 * factories in this package, it involves no Scheduler, ProjectMode or PhotoModelCreation.
 */
package com.ixlebex.android.photos.references;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.tags.TagsRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RfiV2PhotoReferencesEffectsHandler_Factory implements Factory<RfiV2PhotoReferencesEffectsHandler> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  public RfiV2PhotoReferencesEffectsHandler_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    // The providers are only stored, so a failing dependency surfaces at get() rather than during
    // factory construction.
    this.projectUidProvider = projectUidProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RfiV2PhotoReferencesEffectsHandler get() {
    // Constructs a new handler on every call. Arguments are evaluated left to right, so an
    // exception from one provider leaves the later ones uncalled.
    return newInstance(projectUidProvider.get(), photoRepositoryProvider.get(), tagsRepositoryProvider.get(), imageRequestHandlerProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static RfiV2PhotoReferencesEffectsHandler_Factory create(
      Provider<ProjectUid> projectUidProvider, Provider<PhotoRepository> photoRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    return new RfiV2PhotoReferencesEffectsHandler_Factory(projectUidProvider, photoRepositoryProvider, tagsRepositoryProvider, imageRequestHandlerProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * The analytics argument here is the ProjectAnalyticsFacade. Keep this order aligned with get()
   * and the handler constructor, because arguments are matched by position.
   */
  public static RfiV2PhotoReferencesEffectsHandler newInstance(ProjectUid projectUid,
      PhotoRepository photoRepository, TagsRepository tagsRepository,
      ImageRequestHandler imageRequestHandler, Preferences preferences,
      ProjectAnalyticsFacade analytics) {
    return new RfiV2PhotoReferencesEffectsHandler(projectUid, photoRepository, tagsRepository, imageRequestHandler, preferences, analytics);
  }
}

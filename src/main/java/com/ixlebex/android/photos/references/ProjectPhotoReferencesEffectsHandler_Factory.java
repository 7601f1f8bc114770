/*
 * Supplies ProjectPhotoReferencesEffectsHandler objects to dependency injection. Eight providers
 * are kept from construction, and each get() draws one value from each of them, left to right. It
 * then passes those values by position through newInstance to the handler's constructor. Like the
 * RfiV2 factory, it takes no PhotoModelCreation, so the handler receives the repositories, image
 * handler, preferences, background Scheduler, analytics and project mode directly.
 */
package com.ixlebex.android.photos.references;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.tags.TagsRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProjectPhotoReferencesEffectsHandler_Factory implements Factory<ProjectPhotoReferencesEffectsHandler> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The RxJava Scheduler is passed straight to the handler, so the thread it uses is determined by
   * the binding that provides it.
   */
  private final Provider<Scheduler> bgSchedulerProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public ProjectPhotoReferencesEffectsHandler_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<Preferences> preferencesProvider, Provider<Scheduler> bgSchedulerProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    // The providers are only stored here, and none of them is called until get().
    this.projectUidProvider = projectUidProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public ProjectPhotoReferencesEffectsHandler get() {
    // Each call returns a new handler. If any provider throws, the remaining providers are not
    // called and no handler is returned.
    return newInstance(projectUidProvider.get(), photoRepositoryProvider.get(), tagsRepositoryProvider.get(), imageRequestHandlerProvider.get(), preferencesProvider.get(), bgSchedulerProvider.get(), analyticsProvider.get(), projectModeProvider.get());
  }

  /**
   * Static equivalent of the constructor, with an identical parameter order.
   */
  public static ProjectPhotoReferencesEffectsHandler_Factory create(
      Provider<ProjectUid> projectUidProvider, Provider<PhotoRepository> photoRepositoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<Preferences> preferencesProvider, Provider<Scheduler> bgSchedulerProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new ProjectPhotoReferencesEffectsHandler_Factory(projectUidProvider, photoRepositoryProvider, tagsRepositoryProvider, imageRequestHandlerProvider, preferencesProvider, bgSchedulerProvider, analyticsProvider, projectModeProvider);
  }

  /**
   * Arguments are matched by position, so this order must stay in step with get() and the handler
   * constructor. The analytics value is named projectAnalytics here but analyticsProvider in the
   * fields.
   */
  public static ProjectPhotoReferencesEffectsHandler newInstance(ProjectUid projectUid,
      PhotoRepository photoRepository, TagsRepository tagsRepository,
      ImageRequestHandler imageRequestHandler, Preferences preferences, Scheduler bgScheduler,
      ProjectAnalyticsFacade projectAnalytics, ProjectMode projectMode) {
    return new ProjectPhotoReferencesEffectsHandler(projectUid, photoRepository, tagsRepository, imageRequestHandler, preferences, bgScheduler, projectAnalytics, projectMode);
  }
}

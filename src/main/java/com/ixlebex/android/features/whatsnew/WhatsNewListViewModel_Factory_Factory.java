/*
 * Assembles WhatsNewListViewModel.Factory objects from two kinds of input. Five providers are
 * fixed when this object is built: a content repository, a project repository, analytics and two
 * schedulers. A project uid and mode are passed to get() at call time. It does not implement
 * Dagger's Factory, because its get() needs those call-time arguments, and the FactoryFactory Impl
 * exposes it through an interface instead.
 */
package com.ixlebex.android.features.whatsnew;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.features.whatsnew.contentful.ContentfulRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WhatsNewListViewModel_Factory_Factory {
  private final Provider<ContentfulRepository> contentfulProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<WhatsNewAnalytics> whatsNewAnalyticsProvider;

  /**
   * Both scheduler fields have the type Scheduler, so only their position tells them apart, and
   * the UI one must stay before the IO one in every constructor and call below.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public WhatsNewListViewModel_Factory_Factory(
      Provider<ContentfulRepository> contentfulProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WhatsNewAnalytics> whatsNewAnalyticsProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.contentfulProvider = contentfulProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.whatsNewAnalyticsProvider = whatsNewAnalyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Each call queries all five providers afresh, left to right. It places the caller's projectUid
   * and projectMode third and fourth among newInstance's arguments, between the injected
   * repositories and the analytics.
   */
  public WhatsNewListViewModel.Factory get(ProjectUid projectUid, ProjectMode projectMode) {
    return newInstance(contentfulProvider.get(), projectRepositoryProvider.get(), projectUid, projectMode, whatsNewAnalyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  public static WhatsNewListViewModel_Factory_Factory create(
      Provider<ContentfulRepository> contentfulProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<WhatsNewAnalytics> whatsNewAnalyticsProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new WhatsNewListViewModel_Factory_Factory(contentfulProvider, projectRepositoryProvider, whatsNewAnalyticsProvider, uiSchedulerProvider, ioSchedulerProvider);
  }

  public static WhatsNewListViewModel.Factory newInstance(ContentfulRepository contentful,
      ProjectRepository projectRepository, ProjectUid projectUid, ProjectMode projectMode,
      WhatsNewAnalytics whatsNewAnalytics, Scheduler uiScheduler, Scheduler ioScheduler) {
    // Arguments are handed over by position, and because uiScheduler and ioScheduler share a type,
    // swapping them here would still compile and give the Factory the wrong scheduler.
    return new WhatsNewListViewModel.Factory(contentful, projectRepository, projectUid, projectMode, whatsNewAnalytics, uiScheduler, ioScheduler);
  }
}

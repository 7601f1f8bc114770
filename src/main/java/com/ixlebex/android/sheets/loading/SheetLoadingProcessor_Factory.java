/*
 * Supplies SheetLoadingProcessor instances to Dagger from twelve providers. These cover an Android
 * Context, the project mode, sheet, project and annotation data sources, analytics, a resource
 * fetcher, a binary downloader, a relay and an RxJava Scheduler. The constructor only stores the
 * providers. get() resolves all twelve in declared order on every call and hands them to
 * newInstance, which calls the processor constructor, so each get() returns a new processor.
 * create() is the static entry for wiring providers, and newInstance builds a processor from
 * concrete values without any provider.
 */
package com.ixlebex.android.sheets.loading;

import android.content.Context;

import com.jakewharton.rxrelay2.Relay;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.SheetAnalytics;
import com.ixlebex.android.annotations.V2AnnotationRepository;
import com.ixlebex.android.dmodel.dao.AnnotationDao;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sheets.RecentlyViewedSheetsRepository;
import com.ixlebex.android.domain.sheets.SheetViewableRepository;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SheetLoadingProcessor_Factory implements Factory<SheetLoadingProcessor> {
  /**
   * The Context is taken from its provider on each get(), so which Context the processor receives
   * depends entirely on how that provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<RecentlyViewedSheetsRepository>
      recentlyViewedSheetsRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<SheetAnalytics> analyticsProvider;

  /**
   * An AnnotationDao and a V2AnnotationRepository are both supplied. They are separate
   * dependencies with separate providers, and neither is derived from the other here.
   */
  private final Provider<AnnotationDao> annotationDaoProvider;

  private final Provider<V2AnnotationRepository> annotationRepositoryProvider;

  private final Provider<SheetViewableRepository> sheetViewableRepositoryProvider;

  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  /**
   * This provider uses the raw Relay type. With no type argument, the compiler cannot check what
   * the relay carries, so the element type the processor pushes into it must match what the
   * binding actually supplies.
   */
  private final Provider<Relay> uiEffectRelayProvider;

  /**
   * The Scheduler is matched only by its type here, so the binding behind this provider decides
   * which Scheduler the processor receives.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public SheetLoadingProcessor_Factory(
      Provider<Context> contextProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<RecentlyViewedSheetsRepository>
          recentlyViewedSheetsRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SheetAnalytics> analyticsProvider,
      Provider<AnnotationDao> annotationDaoProvider,
      Provider<V2AnnotationRepository> annotationRepositoryProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider,
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<Relay> uiEffectRelayProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.projectModeProvider = projectModeProvider;
    this.recentlyViewedSheetsRepositoryProvider = recentlyViewedSheetsRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.annotationDaoProvider = annotationDaoProvider;
    this.annotationRepositoryProvider = annotationRepositoryProvider;
    this.sheetViewableRepositoryProvider = sheetViewableRepositoryProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
    this.uiEffectRelayProvider = uiEffectRelayProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SheetLoadingProcessor get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order. A
    // provider that throws stops the call before any later provider is touched, and no processor
    // is built.
    return newInstance(
        contextProvider.get(),
        projectModeProvider.get(),
        recentlyViewedSheetsRepositoryProvider.get(),
        projectRepositoryProvider.get(),
        analyticsProvider.get(),
        annotationDaoProvider.get(),
        annotationRepositoryProvider.get(),
        sheetViewableRepositoryProvider.get(),
        resourceFetcherProvider.get(),
        binaryResourceDownloaderProvider.get(),
        uiEffectRelayProvider.get(),
        uiSchedulerProvider.get());
  }

  public static SheetLoadingProcessor_Factory create(
      Provider<Context> contextProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<RecentlyViewedSheetsRepository>
          recentlyViewedSheetsRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<SheetAnalytics> analyticsProvider,
      Provider<AnnotationDao> annotationDaoProvider,
      Provider<V2AnnotationRepository> annotationRepositoryProvider,
      Provider<SheetViewableRepository> sheetViewableRepositoryProvider,
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<Relay> uiEffectRelayProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SheetLoadingProcessor_Factory(
        contextProvider,
        projectModeProvider,
        recentlyViewedSheetsRepositoryProvider,
        projectRepositoryProvider,
        analyticsProvider,
        annotationDaoProvider,
        annotationRepositoryProvider,
        sheetViewableRepositoryProvider,
        resourceFetcherProvider,
        binaryResourceDownloaderProvider,
        uiEffectRelayProvider,
        uiSchedulerProvider);
  }

  public static SheetLoadingProcessor newInstance(
      Context context,
      ProjectMode projectMode,
      RecentlyViewedSheetsRepository recentlyViewedSheetsRepository,
      ProjectRepository projectRepository,
      SheetAnalytics analytics,
      AnnotationDao annotationDao,
      V2AnnotationRepository annotationRepository,
      SheetViewableRepository sheetViewableRepository,
      ResourceFetcher resourceFetcher,
      BinaryResourceDownloader binaryResourceDownloader,
      Relay uiEffectRelay,
      Scheduler uiScheduler) {
    // Parameter order must mirror the SheetLoadingProcessor constructor, because each argument
    // goes to the constructor parameter in the same position.
    return new SheetLoadingProcessor(
        context,
        projectMode,
        recentlyViewedSheetsRepository,
        projectRepository,
        analytics,
        annotationDao,
        annotationRepository,
        sheetViewableRepository,
        resourceFetcher,
        binaryResourceDownloader,
        uiEffectRelay,
        uiScheduler);
  }
}

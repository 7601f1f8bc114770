/*
 * Fills the four injectable fields of AcsRfiHiddenFilesActivity from Dagger providers: a resource
 * fetcher, a background Scheduler, a BinaryResourceDownloader and an analytics object. The
 * providers are stored once when the injector is constructed. Each injectMembers call then takes a
 * value from every provider and passes it to the matching static setter, always in the same order.
 * The setters write the activity's fields directly, so those fields must stay visible to this
 * package.
 */
package com.ixlebex.android.ggrfi.activity;

import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.domain.di.ComputationScheduler;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AcsRfiHiddenFilesActivity_MembersInjector implements MembersInjector<AcsRfiHiddenFilesActivity> {
  /**
   * Providers are held rather than values, so get() runs again on every injection; whether that
   * returns a shared or a new instance depends on how the provider's binding is scoped.
   */
  private final Provider<IResourceFetcher> resourceFetcherProvider;

  private final Provider<Scheduler> bgSchedulerProvider;

  private final Provider<BinaryResourceDownloader> brdProvider;

  private final Provider<AcsRfiAnalytics> analyticsProvider;

  public AcsRfiHiddenFilesActivity_MembersInjector(
      Provider<IResourceFetcher> resourceFetcherProvider,
      Provider<Scheduler> bgSchedulerProvider, Provider<BinaryResourceDownloader> brdProvider,
      Provider<AcsRfiAnalytics> analyticsProvider) {
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
    this.brdProvider = brdProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AcsRfiHiddenFilesActivity> create(
      Provider<IResourceFetcher> resourceFetcherProvider,
      Provider<Scheduler> bgSchedulerProvider, Provider<BinaryResourceDownloader> brdProvider,
      Provider<AcsRfiAnalytics> analyticsProvider) {
    // Equivalent to the constructor, and takes the providers in the same order.
    return new AcsRfiHiddenFilesActivity_MembersInjector(resourceFetcherProvider, bgSchedulerProvider, brdProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AcsRfiHiddenFilesActivity instance) {
    // Each provider is read only here, once per call, so injecting the same activity twice
    // replaces every field with newly provided values.
    injectResourceFetcher(instance, resourceFetcherProvider.get());
    injectBgScheduler(instance, bgSchedulerProvider.get());
    injectBrd(instance, brdProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity.resourceFetcher")
  public static void injectResourceFetcher(AcsRfiHiddenFilesActivity instance,
      IResourceFetcher resourceFetcher) {
    // The setters do no null check, so a null argument is stored as it is; being static, they can
    // fill a single field without building the whole injector.
    instance.resourceFetcher = resourceFetcher;
  }

  /**
   * The ComputationScheduler qualifier marks that bgScheduler takes the Scheduler bound under that
   * qualifier, not any unqualified Scheduler.
   */
  @InjectedFieldSignature("com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity.bgScheduler")
  @ComputationScheduler
  public static void injectBgScheduler(AcsRfiHiddenFilesActivity instance, Scheduler bgScheduler) {
    instance.bgScheduler = bgScheduler;
  }

  @InjectedFieldSignature("com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity.brd")
  public static void injectBrd(AcsRfiHiddenFilesActivity instance, BinaryResourceDownloader brd) {
    instance.brd = brd;
  }

  @InjectedFieldSignature("com.ixlebex.android.ggrfi.activity.AcsRfiHiddenFilesActivity.analytics")
  public static void injectAnalytics(AcsRfiHiddenFilesActivity instance,
      AcsRfiAnalytics analytics) {
    instance.analytics = analytics;
  }
}

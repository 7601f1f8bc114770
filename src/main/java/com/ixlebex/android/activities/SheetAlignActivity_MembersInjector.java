/*
 * Dagger members injector that fills three fields of SheetAlignActivity from providers. The
 * constructor or create stores the providers, and injectMembers takes one value from each and
 * assigns it through the matching static method. The static methods write the fields directly, so
 * those fields must be visible from this package. They can also be called alone to set a single
 * field.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.SheetCompareAnalytics;
import com.ixlebex.android.di.sheets.SheetCompareViewModelFactoryProvider;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SheetAlignActivity_MembersInjector implements MembersInjector<SheetAlignActivity> {
  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<SheetCompareViewModelFactoryProvider> sheetCompareViewModelFactoryProvider;

  private final Provider<SheetCompareAnalytics> analyticsProvider;

  public SheetAlignActivity_MembersInjector(
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<SheetCompareViewModelFactoryProvider> sheetCompareViewModelFactoryProvider,
      Provider<SheetCompareAnalytics> analyticsProvider) {
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.sheetCompareViewModelFactoryProvider = sheetCompareViewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Factory equivalent of the constructor; the providers are held and not called until injection.
   */
  public static MembersInjector<SheetAlignActivity> create(
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<SheetCompareViewModelFactoryProvider> sheetCompareViewModelFactoryProvider,
      Provider<SheetCompareAnalytics> analyticsProvider) {
    return new SheetAlignActivity_MembersInjector(resourceFetcherProvider, sheetCompareViewModelFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SheetAlignActivity instance) {
    // get() is called on every injection, so whether an activity receives a shared or a new
    // instance depends on how each binding is scoped.
    injectResourceFetcher(instance, resourceFetcherProvider.get());
    injectSheetCompareViewModelFactoryProvider(instance, sheetCompareViewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field that this method assigns.
   */
  @InjectedFieldSignature("com.ixlebex.android.activities.SheetAlignActivity.resourceFetcher")
  public static void injectResourceFetcher(SheetAlignActivity instance,
      ResourceFetcher resourceFetcher) {
    instance.resourceFetcher = resourceFetcher;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.SheetAlignActivity.sheetCompareViewModelFactoryProvider")
  public static void injectSheetCompareViewModelFactoryProvider(SheetAlignActivity instance,
      SheetCompareViewModelFactoryProvider sheetCompareViewModelFactoryProvider) {
    instance.sheetCompareViewModelFactoryProvider = sheetCompareViewModelFactoryProvider;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.SheetAlignActivity.analytics")
  public static void injectAnalytics(SheetAlignActivity instance, SheetCompareAnalytics analytics) {
    instance.analytics = analytics;
  }
}

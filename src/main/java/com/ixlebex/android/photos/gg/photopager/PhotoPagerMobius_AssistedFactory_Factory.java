/*
 * Supplies PhotoPagerMobius.AssistedFactory objects by collecting four dependencies: a processor
 * factory, an updater, a photo-references repository factory and analytics. The factory keeps only
 * providers. Each get() resolves all four and constructs a new AssistedFactory through
 * newInstance, which callers with concrete values can also use directly. The AssistedFactory it
 * returns is what PhotoPagerFragment_Factory passes into the fragment.
 */
package com.ixlebex.android.photos.gg.photopager;

import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.di.photos.PhotoReferencesRepositoryFactory;
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.AssistedFactory;
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerProcessor;
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPagerMobius_AssistedFactory_Factory implements Factory<AssistedFactory> {
  private final Provider<PhotoPagerProcessor.Factory> photoPagerProcessorFactoryProvider;

  private final Provider<PhotoPagerUpdater> photoPagerUpdaterProvider;

  private final Provider<PhotoReferencesRepositoryFactory> photoReferencesRepositoryFactoryProvider;

  private final Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider;

  /**
   * Stores the four providers unchanged; none is called until get().
   */
  public PhotoPagerMobius_AssistedFactory_Factory(
      Provider<PhotoPagerProcessor.Factory> photoPagerProcessorFactoryProvider,
      Provider<PhotoPagerUpdater> photoPagerUpdaterProvider,
      Provider<PhotoReferencesRepositoryFactory> photoReferencesRepositoryFactoryProvider,
      Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider) {
    this.photoPagerProcessorFactoryProvider = photoPagerProcessorFactoryProvider;
    this.photoPagerUpdaterProvider = photoPagerUpdaterProvider;
    this.photoReferencesRepositoryFactoryProvider = photoReferencesRepositoryFactoryProvider;
    this.acsRfiAnalyticsProvider = acsRfiAnalyticsProvider;
  }

  @Override
  public AssistedFactory get() {
    // Each call asks every provider once, so a new AssistedFactory is built per request. The
    // updater comes from whatever provider is passed in; with
    // PhotoPagerMobius_PhotoPagerUpdater_Factory it is a fresh PhotoPagerUpdater each time.
    return newInstance(photoPagerProcessorFactoryProvider.get(), photoPagerUpdaterProvider.get(), photoReferencesRepositoryFactoryProvider.get(), acsRfiAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order.
   */
  public static PhotoPagerMobius_AssistedFactory_Factory create(
      Provider<PhotoPagerProcessor.Factory> photoPagerProcessorFactoryProvider,
      Provider<PhotoPagerUpdater> photoPagerUpdaterProvider,
      Provider<PhotoReferencesRepositoryFactory> photoReferencesRepositoryFactoryProvider,
      Provider<AcsRfiAnalytics> acsRfiAnalyticsProvider) {
    return new PhotoPagerMobius_AssistedFactory_Factory(photoPagerProcessorFactoryProvider, photoPagerUpdaterProvider, photoReferencesRepositoryFactoryProvider, acsRfiAnalyticsProvider);
  }

  /**
   * Calls the AssistedFactory constructor with ready values and no provider lookups.
   */
  public static AssistedFactory newInstance(
      PhotoPagerProcessor.Factory photoPagerProcessorFactory,
      PhotoPagerUpdater photoPagerUpdater,
      PhotoReferencesRepositoryFactory photoReferencesRepositoryFactory,
      AcsRfiAnalytics acsRfiAnalytics) {
    return new AssistedFactory(photoPagerProcessorFactory, photoPagerUpdater, photoReferencesRepositoryFactory, acsRfiAnalytics);
  }
}

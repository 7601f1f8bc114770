/*
 * Creates ResourceDownloadQueue instances from an app provider and a ConnectivityManager provider.
 * get() fetches both values anew and passes them to newInstance, which calls the constructor, so
 * each get() builds a separate queue unless the binding that uses this factory caches it.
 */
package com.ixlebex.android.services;

import android.net.ConnectivityManager;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceDownloadQueue_Factory implements Factory<ResourceDownloadQueue> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ResourceDownloadQueue_Factory(Provider<IxleBexApp> appProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.appProvider = appProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ResourceDownloadQueue get() {
    // The app is fetched before the connectivity manager, matching the constructor's parameter
    // order.
    return newInstance(appProvider.get(), connectivityManagerProvider.get());
  }

  public static ResourceDownloadQueue_Factory create(Provider<IxleBexApp> appProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ResourceDownloadQueue_Factory(appProvider, connectivityManagerProvider);
  }

  public static ResourceDownloadQueue newInstance(IxleBexApp app,
      ConnectivityManager connectivityManager) {
    // Usable without a factory instance when both dependencies are already at hand.
    return new ResourceDownloadQueue(app, connectivityManager);
  }
}

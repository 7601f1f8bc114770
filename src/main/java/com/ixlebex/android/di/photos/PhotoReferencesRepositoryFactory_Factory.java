/*
 * Supplies a PhotoReferencesRepositoryFactory to Dagger from a map that links each repository
 * class to a provider of that repository. create keeps the map provider, and get pulls the map and
 * routes it through newInstance. newInstance lets other code build the factory straight from a map
 * it already has.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.android.photos.references.PhotoReferencesRepository;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class PhotoReferencesRepositoryFactory_Factory implements Factory<PhotoReferencesRepositoryFactory> {
  private final Provider<Map<Class<? extends PhotoReferencesRepository>, Provider<PhotoReferencesRepository>>> providerMapProvider;

  public PhotoReferencesRepositoryFactory_Factory(Provider<Map<Class<? extends PhotoReferencesRepository>, Provider<PhotoReferencesRepository>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public PhotoReferencesRepositoryFactory get() {
    // Each get constructs a new factory around the map the provider returns at that call.
    return newInstance(providerMapProvider.get());
  }

  public static PhotoReferencesRepositoryFactory_Factory create(Provider<Map<Class<? extends PhotoReferencesRepository>, Provider<PhotoReferencesRepository>>> providerMapProvider) {
    return new PhotoReferencesRepositoryFactory_Factory(providerMapProvider);
  }

  public static PhotoReferencesRepositoryFactory newInstance(Map<Class<? extends PhotoReferencesRepository>, Provider<PhotoReferencesRepository>> providerMap) {
    return new PhotoReferencesRepositoryFactory(providerMap);
  }
}

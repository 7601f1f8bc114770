/*
 * Supplies a PhotoReferencesEffectsHandlerFactory to Dagger by handing it a map from each handler
 * class to a provider of that handler. create stores the map provider. get reads the map from it
 * and builds the factory through newInstance. newInstance also serves callers that already hold
 * the map.
 */
package com.ixlebex.android.di.photos;

import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class PhotoReferencesEffectsHandlerFactory_Factory implements Factory<PhotoReferencesEffectsHandlerFactory> {
  private final Provider<Map<Class<? extends PhotoReferencesEffectsHandler>, Provider<PhotoReferencesEffectsHandler>>> providerMapProvider;

  public PhotoReferencesEffectsHandlerFactory_Factory(Provider<Map<Class<? extends PhotoReferencesEffectsHandler>, Provider<PhotoReferencesEffectsHandler>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public PhotoReferencesEffectsHandlerFactory get() {
    // The map is fetched anew on each call, so every get returns a separate factory instance.
    return newInstance(providerMapProvider.get());
  }

  public static PhotoReferencesEffectsHandlerFactory_Factory create(Provider<Map<Class<? extends PhotoReferencesEffectsHandler>, Provider<PhotoReferencesEffectsHandler>>> providerMapProvider) {
    return new PhotoReferencesEffectsHandlerFactory_Factory(providerMapProvider);
  }

  public static PhotoReferencesEffectsHandlerFactory newInstance(Map<Class<? extends PhotoReferencesEffectsHandler>, Provider<PhotoReferencesEffectsHandler>> providerMap) {
    return new PhotoReferencesEffectsHandlerFactory(providerMap);
  }
}

/*
 * Implements PhotoGalleryMobius.FactoryFactory by passing the runtime remoteEnabled flag to
 * PhotoGalleryMobius_Factory_Factory, which supplies the injected repository and analytics. Both
 * static methods wrap one new instance in an InstanceFactory, so each provider they return keeps
 * giving back that same instance.
 */
package com.ixlebex.android.photos.photogallery;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PhotoGalleryMobius_FactoryFactory_Impl implements PhotoGalleryMobius.FactoryFactory {
  private final PhotoGalleryMobius_Factory_Factory delegateFactory;

  PhotoGalleryMobius_FactoryFactory_Impl(PhotoGalleryMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PhotoGalleryMobius.Factory create(boolean remoteEnabled) {
    // Every call returns a new Factory from the delegate, which resolves its providers at this
    // moment.
    return delegateFactory.get(remoteEnabled);
  }

  public static Provider<PhotoGalleryMobius.FactoryFactory> create(
      PhotoGalleryMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new PhotoGalleryMobius_FactoryFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create, but returns the dagger.internal.Provider type.
   */
  public static dagger.internal.Provider<PhotoGalleryMobius.FactoryFactory> createFactoryProvider(
      PhotoGalleryMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new PhotoGalleryMobius_FactoryFactory_Impl(delegateFactory));
  }
}

/*
 * Supplies PhotoPagerUpdater objects, which need no dependencies, so every get() simply constructs
 * a new one.
 */
package com.ixlebex.android.photos.gg.photopager;

import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerUpdater;

import dagger.internal.Factory;

public final class PhotoPagerMobius_PhotoPagerUpdater_Factory implements Factory<PhotoPagerUpdater> {
  @Override
  public PhotoPagerUpdater get() {
    return newInstance();
  }

  public static PhotoPagerMobius_PhotoPagerUpdater_Factory create() {
    // Returns one shared factory, created when InstanceHolder is first loaded; the factory holds
    // no state, so sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static PhotoPagerUpdater newInstance() {
    return new PhotoPagerUpdater();
  }

  private static final class InstanceHolder {
    private static final PhotoPagerMobius_PhotoPagerUpdater_Factory INSTANCE = new PhotoPagerMobius_PhotoPagerUpdater_Factory();
  }
}

/*
 * Supplies PhotoDetailsEvents, which takes no dependencies: get() and newInstance construct a new
 * events object each time, while create returns one shared factory that is made lazily.
 */
package com.ixlebex.android.photos.gg.photodetail;

import dagger.internal.Factory;

public final class PhotoDetailsEvents_Factory implements Factory<PhotoDetailsEvents> {
  @Override
  public PhotoDetailsEvents get() {
    return newInstance();
  }

  public static PhotoDetailsEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoDetailsEvents newInstance() {
    return new PhotoDetailsEvents();
  }

  private static final class InstanceHolder {
    private static final PhotoDetailsEvents_Factory INSTANCE = new PhotoDetailsEvents_Factory();
  }
}

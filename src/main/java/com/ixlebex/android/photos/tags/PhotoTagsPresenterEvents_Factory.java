/*
 * Builds PhotoTagsPresenterEvents, which need no dependencies. create() returns one shared factory
 * from InstanceHolder, made lazily when the holder is first loaded, while get() and newInstance()
 * return a new events object on each call.
 */
package com.ixlebex.android.photos.tags;

import dagger.internal.Factory;

public final class PhotoTagsPresenterEvents_Factory implements Factory<PhotoTagsPresenterEvents> {
  @Override
  public PhotoTagsPresenterEvents get() {
    return newInstance();
  }

  public static PhotoTagsPresenterEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoTagsPresenterEvents newInstance() {
    return new PhotoTagsPresenterEvents();
  }

  private static final class InstanceHolder {
    private static final PhotoTagsPresenterEvents_Factory INSTANCE = new PhotoTagsPresenterEvents_Factory();
  }
}

/*
 * Supplies PhotoEditFragmentEvents objects that need no dependencies: create returns one shared
 * factory, held in a nested class so it is built on first use, and each get call constructs a new
 * events object.
 */
package com.ixlebex.android.photos.edit;

import dagger.internal.Factory;

public final class PhotoEditFragmentEvents_Factory implements Factory<PhotoEditFragmentEvents> {
  @Override
  public PhotoEditFragmentEvents get() {
    return newInstance();
  }

  public static PhotoEditFragmentEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoEditFragmentEvents newInstance() {
    return new PhotoEditFragmentEvents();
  }

  private static final class InstanceHolder {
    private static final PhotoEditFragmentEvents_Factory INSTANCE = new PhotoEditFragmentEvents_Factory();
  }
}

/*
 * Builds PhotoTagsSearchFragmentEvents, which take no dependencies. create() returns one shared
 * factory from the lazily loaded InstanceHolder, while get() and newInstance() create a new events
 * object on every call.
 */
package com.ixlebex.android.photos.tags;

import dagger.internal.Factory;

public final class PhotoTagsSearchFragmentEvents_Factory implements Factory<PhotoTagsSearchFragmentEvents> {
  @Override
  public PhotoTagsSearchFragmentEvents get() {
    return newInstance();
  }

  public static PhotoTagsSearchFragmentEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoTagsSearchFragmentEvents newInstance() {
    return new PhotoTagsSearchFragmentEvents();
  }

  private static final class InstanceHolder {
    private static final PhotoTagsSearchFragmentEvents_Factory INSTANCE = new PhotoTagsSearchFragmentEvents_Factory();
  }
}

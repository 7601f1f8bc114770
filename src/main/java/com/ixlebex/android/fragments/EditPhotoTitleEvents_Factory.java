/*
 * Supplies EditPhotoTitleEvents objects, which need no inputs, so each get builds a new one while
 * create returns one shared factory.
 */
package com.ixlebex.android.fragments;

import dagger.internal.Factory;

public final class EditPhotoTitleEvents_Factory implements Factory<EditPhotoTitleEvents> {
  @Override
  public EditPhotoTitleEvents get() {
    return newInstance();
  }

  public static EditPhotoTitleEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditPhotoTitleEvents newInstance() {
    return new EditPhotoTitleEvents();
  }

  /**
   * The holder class loads only when create first reads INSTANCE, so the JVM builds the single
   * factory lazily and once.
   */
  private static final class InstanceHolder {
    private static final EditPhotoTitleEvents_Factory INSTANCE = new EditPhotoTitleEvents_Factory();
  }
}

/*
 * Supplies EditPhotoDetailsUpdater, which needs no dependencies, so get() and newInstance both
 * construct a fresh updater, while create hands out one shared factory object.
 */
package com.ixlebex.android.photos.gg.editphotodetails;

import dagger.internal.Factory;

public final class EditPhotoDetailsMobius_EditPhotoDetailsUpdater_Factory implements Factory<EditPhotoDetailsMobius.EditPhotoDetailsUpdater> {
  @Override
  public EditPhotoDetailsMobius.EditPhotoDetailsUpdater get() {
    return newInstance();
  }

  public static EditPhotoDetailsMobius_EditPhotoDetailsUpdater_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditPhotoDetailsMobius.EditPhotoDetailsUpdater newInstance() {
    return new EditPhotoDetailsMobius.EditPhotoDetailsUpdater();
  }

  /**
   * The holder class defers creating the shared factory until create() first touches it, relying
   * on JVM class initialization to run that setup once.
   */
  private static final class InstanceHolder {
    private static final EditPhotoDetailsMobius_EditPhotoDetailsUpdater_Factory INSTANCE = new EditPhotoDetailsMobius_EditPhotoDetailsUpdater_Factory();
  }
}

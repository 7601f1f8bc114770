/*
 * Supplies FilesAndPackagesTabViewModel.Factory objects that need no dependencies: create returns
 * one shared instance from a lazily initialized holder class, while get and newInstance build a
 * new Factory on each call.
 */
package com.ixlebex.android.files.packages.mobius;

import dagger.internal.Factory;

public final class FilesAndPackagesTabViewModel_Factory_Factory implements Factory<FilesAndPackagesTabViewModel.Factory> {
  @Override
  public FilesAndPackagesTabViewModel.Factory get() {
    return newInstance();
  }

  public static FilesAndPackagesTabViewModel_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilesAndPackagesTabViewModel.Factory newInstance() {
    return new FilesAndPackagesTabViewModel.Factory();
  }

  private static final class InstanceHolder {
    private static final FilesAndPackagesTabViewModel_Factory_Factory INSTANCE = new FilesAndPackagesTabViewModel_Factory_Factory();
  }
}

/*
 * Builds a FileUpdater from LocalFlags. The flags are fetched from the stored provider on each get
 * call rather than when the factory is created, and newInstance takes the flags directly.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.domain.flags.LocalFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUpdater_Factory implements Factory<FileUpdater> {
  private final Provider<LocalFlags> localFlagsProvider;

  public FileUpdater_Factory(Provider<LocalFlags> localFlagsProvider) {
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public FileUpdater get() {
    // Each call returns a new FileUpdater.
    return newInstance(localFlagsProvider.get());
  }

  public static FileUpdater_Factory create(Provider<LocalFlags> localFlagsProvider) {
    return new FileUpdater_Factory(localFlagsProvider);
  }

  public static FileUpdater newInstance(LocalFlags localFlags) {
    return new FileUpdater(localFlags);
  }
}

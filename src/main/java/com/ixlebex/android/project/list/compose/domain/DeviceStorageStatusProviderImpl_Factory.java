/*
 * Builds a DeviceStorageStatusProviderImpl for Dagger from a FileSystem: get() takes the
 * FileSystem from its provider on every call and passes it to newInstance(), so each call yields a
 * new object wrapping whatever instance the provider returns.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStorageStatusProviderImpl_Factory implements Factory<DeviceStorageStatusProviderImpl> {
  private final Provider<FileSystem> fileSystemProvider;

  public DeviceStorageStatusProviderImpl_Factory(Provider<FileSystem> fileSystemProvider) {
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public DeviceStorageStatusProviderImpl get() {
    return newInstance(fileSystemProvider.get());
  }

  public static DeviceStorageStatusProviderImpl_Factory create(
      Provider<FileSystem> fileSystemProvider) {
    return new DeviceStorageStatusProviderImpl_Factory(fileSystemProvider);
  }

  public static DeviceStorageStatusProviderImpl newInstance(FileSystem fileSystem) {
    return new DeviceStorageStatusProviderImpl(fileSystem);
  }
}

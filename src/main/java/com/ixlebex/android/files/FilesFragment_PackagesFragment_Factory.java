/*
 * Builds the nested FilesFragment.PackagesFragment from a single PackagesMobius.Factory. On each
 * get call the factory is fetched from the stored provider and handed to the nested constructor
 * through newInstance.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.files.packages.mobius.PackagesMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesFragment_PackagesFragment_Factory implements Factory<FilesFragment.PackagesFragment> {
  private final Provider<PackagesMobius.Factory> packageMobiusFactoryProvider;

  public FilesFragment_PackagesFragment_Factory(
      Provider<PackagesMobius.Factory> packageMobiusFactoryProvider) {
    this.packageMobiusFactoryProvider = packageMobiusFactoryProvider;
  }

  @Override
  public FilesFragment.PackagesFragment get() {
    // Each call returns a new PackagesFragment. Whether the PackagesMobius.Factory it receives is
    // shared depends on how its provider is bound.
    return newInstance(packageMobiusFactoryProvider.get());
  }

  public static FilesFragment_PackagesFragment_Factory create(
      Provider<PackagesMobius.Factory> packageMobiusFactoryProvider) {
    return new FilesFragment_PackagesFragment_Factory(packageMobiusFactoryProvider);
  }

  public static FilesFragment.PackagesFragment newInstance(
      PackagesMobius.Factory packageMobiusFactory) {
    return new FilesFragment.PackagesFragment(packageMobiusFactory);
  }
}

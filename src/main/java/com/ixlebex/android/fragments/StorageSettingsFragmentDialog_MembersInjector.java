/*
 * Fills the preferences and fileSystem fields of a StorageSettingsFragmentDialog that already
 * exists, as a Dagger MembersInjector does. injectMembers asks each provider for a value and
 * writes preferences first, then fileSystem.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorageSettingsFragmentDialog_MembersInjector
    implements MembersInjector<StorageSettingsFragmentDialog> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<FileSystem> fileSystemProvider;

  /**
   * Keeps both providers unresolved until injectMembers runs.
   */
  public StorageSettingsFragmentDialog_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<FileSystem> fileSystemProvider) {
    this.preferencesProvider = preferencesProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<StorageSettingsFragmentDialog> create(
      Provider<Preferences> preferencesProvider, Provider<FileSystem> fileSystemProvider) {
    return new StorageSettingsFragmentDialog_MembersInjector(preferencesProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(StorageSettingsFragmentDialog instance) {
    // The two writes do not depend on each other; each provider is asked once per injected
    // instance.
    injectPreferences(instance, preferencesProvider.get());
    injectFileSystem(instance, fileSystemProvider.get());
  }

  /**
   * Static field writes that can also be used on their own. Both fields must be visible within the
   * package for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.ixlebex.android.fragments.StorageSettingsFragmentDialog.preferences")
  public static void injectPreferences(StorageSettingsFragmentDialog instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.fragments.StorageSettingsFragmentDialog.fileSystem")
  public static void injectFileSystem(StorageSettingsFragmentDialog instance,
      FileSystem fileSystem) {
    instance.fileSystem = fileSystem;
  }
}

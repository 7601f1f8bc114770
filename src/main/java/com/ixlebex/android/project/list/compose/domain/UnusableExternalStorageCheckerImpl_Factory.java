/*
 * Creates UnusableExternalStorageCheckerImpl instances for Dagger from a Preferences provider and
 * a FileSystem provider. get() reads both on every call, Preferences first, and forwards them to
 * newInstance, which only invokes the constructor.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnusableExternalStorageCheckerImpl_Factory implements Factory<UnusableExternalStorageCheckerImpl> {
    private final Provider<Preferences> preferencesProvider;
    private final Provider<FileSystem> fileSystemProvider;

    public UnusableExternalStorageCheckerImpl_Factory(Provider<Preferences> preferencesProvider, Provider<FileSystem> fileSystemProvider) {
        this.preferencesProvider = preferencesProvider;
        this.fileSystemProvider = fileSystemProvider;
    }

    @Override
    public UnusableExternalStorageCheckerImpl get() {
        // The argument order matches the checker constructor: preferences, then file system.
        // Swapping the providers in create() would not compile, because their types differ.
        return newInstance(preferencesProvider.get(), fileSystemProvider.get());
    }

    public static UnusableExternalStorageCheckerImpl_Factory create(Provider<Preferences> preferencesProvider, Provider<FileSystem> fileSystemProvider) {
        return new UnusableExternalStorageCheckerImpl_Factory(preferencesProvider, fileSystemProvider);
    }

    public static UnusableExternalStorageCheckerImpl newInstance(Preferences preferences, FileSystem fileSystem) {
        return new UnusableExternalStorageCheckerImpl(preferences, fileSystem);
    }
}

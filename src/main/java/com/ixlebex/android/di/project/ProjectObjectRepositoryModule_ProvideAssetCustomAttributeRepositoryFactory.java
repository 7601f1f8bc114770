/*
 * Supplies an AssetCustomAttributeRepository by resolving a ProjectObjectRepository and passing it
 * to ProjectObjectRepositoryModule's provider method on that module's shared INSTANCE. The single
 * provider is stored at construction and resolved on every get call. The static proxy turns a null
 * module result into a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvideAssetCustomAttributeRepositoryFactory implements Factory<AssetCustomAttributeRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvideAssetCustomAttributeRepositoryFactory(
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
        this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    }

    /**
     * The factory holds only the provider, so each call asks the module again. Any sharing of
     * instances comes from the module or the provider's scope.
     */
    @Override
    public AssetCustomAttributeRepository get() {
        return provideAssetCustomAttributeRepository(projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvideAssetCustomAttributeRepositoryFactory create(
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
        return new ProjectObjectRepositoryModule_ProvideAssetCustomAttributeRepositoryFactory(projectObjectRepositoryProvider);
    }

    /**
     * Proxies {@link ProjectObjectRepositoryModule#provideAssetCustomAttributeRepository(ProjectObjectRepository)}.
     */
    public static AssetCustomAttributeRepository provideAssetCustomAttributeRepository(
        ProjectObjectRepository projectObjectRepository) {
        // A null result from the module method makes checkNotNullFromProvides throw
        // NullPointerException instead of returning null.
        return Preconditions.checkNotNullFromProvides(
                ProjectObjectRepositoryModule.INSTANCE.provideAssetCustomAttributeRepository(projectObjectRepository));
    }
}

/*
 * Supplies an AssetFiltersRepository by resolving a ProjectObjectRepository and handing it to
 * ProjectObjectRepositoryModule's provider method on that module's shared INSTANCE. get resolves
 * the single provider on each call and routes through the static proxy, which rejects a null
 * module result with a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvideAssetFiltersRepositoryFactory implements Factory<AssetFiltersRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvideAssetFiltersRepositoryFactory(
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
        this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    }

    /**
     * Each call resolves the provider again. If the provider throws, the module method is never
     * called.
     */
    @Override
    public AssetFiltersRepository get() {
        return provideAssetFiltersRepository(projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvideAssetFiltersRepositoryFactory create(
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
        return new ProjectObjectRepositoryModule_ProvideAssetFiltersRepositoryFactory(projectObjectRepositoryProvider);
    }

    /**
     * Proxies {@link ProjectObjectRepositoryModule#provideAssetFiltersRepository(ProjectObjectRepository)}.
     */
    public static AssetFiltersRepository provideAssetFiltersRepository(
        ProjectObjectRepository projectObjectRepository) {
        // checkNotNullFromProvides passes a non-null repository through unchanged and throws
        // NullPointerException for null.
        return Preconditions.checkNotNullFromProvides(
                ProjectObjectRepositoryModule.INSTANCE.provideAssetFiltersRepository(projectObjectRepository));
    }
}

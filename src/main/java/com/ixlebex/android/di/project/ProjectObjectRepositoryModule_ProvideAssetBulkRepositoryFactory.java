/*
 * Supplies an AssetBulkRepository by resolving a ProjectObjectRepository and handing it to
 * ProjectObjectRepositoryModule's provider method on that module's shared INSTANCE. create or the
 * constructor store the single provider. get resolves it on each call, and the static proxy
 * refuses a null module result with a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvideAssetBulkRepositoryFactory implements Factory<AssetBulkRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvideAssetBulkRepositoryFactory(
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
        this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    }

    /**
     * Every call resolves the provider anew. An exception from it propagates before the module
     * method runs.
     */
    @Override
    public AssetBulkRepository get() {
        return provideAssetBulkRepository(projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvideAssetBulkRepositoryFactory create(
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider) {
        return new ProjectObjectRepositoryModule_ProvideAssetBulkRepositoryFactory(projectObjectRepositoryProvider);
    }

    /**
     * Proxies {@link ProjectObjectRepositoryModule#provideAssetBulkRepository(ProjectObjectRepository)}.
     */
    public static AssetBulkRepository provideAssetBulkRepository(ProjectObjectRepository projectObjectRepository) {
        // Throws NullPointerException if the module method returns null, so get never yields a
        // null AssetBulkRepository.
        return Preconditions.checkNotNullFromProvides(
                ProjectObjectRepositoryModule.INSTANCE.provideAssetBulkRepository(projectObjectRepository));
    }
}

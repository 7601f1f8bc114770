/*
 * Supplies CreateAssetProcessor instances to Dagger by holding a Provider for each constructor
 * dependency. Each get call resolves all three providers again and builds a new processor through
 * newInstance. Whether dependencies are shared therefore depends on the providers themselves.
 */
package com.ixlebex.assets.viewmodels

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class CreateAssetProcessor_Factory(
    private val categoriesRepository: Provider<AssetCategoryRepository>,
    private val assetsRepository: Provider<AssetsRepository>,
    private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
) : Factory<CreateAssetProcessor> {
    override fun get(): CreateAssetProcessor =
        newInstance(categoriesRepository.get(), assetsRepository.get(), analytics.get())

    companion object {
        // JvmStatic exposes these companion functions as static methods to Java callers.
        @JvmStatic
        fun create(
            categoriesRepository: Provider<AssetCategoryRepository>,
            assetsRepository: Provider<AssetsRepository>,
            analytics: Provider<ProjectScopedAnalyticsDatasource>,
        ): CreateAssetProcessor_Factory = CreateAssetProcessor_Factory(categoriesRepository, assetsRepository, analytics)

        // Builds the processor from already resolved dependencies, bypassing the providers.
        @JvmStatic
        fun newInstance(
            categoriesRepository: AssetCategoryRepository,
            assetsRepository: AssetsRepository,
            analytics: ProjectScopedAnalyticsDatasource,
        ): CreateAssetProcessor = CreateAssetProcessor(categoriesRepository, assetsRepository, analytics)
    }
}

package com.ixlebex.assets.di

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.assets.AssetsFoundationDataSource
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.annotation.Generated
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "RedundantVisibilityModifier"
)
class AssetsFoundationDataSourceModule_ProvideAssetsFoundationDataSourceFactory(
    private val assetsRepository: Provider<AssetRepository>,
    private val statusStepSetRepository: Provider<AssetStatusStepSetRepository>,
    private val categoryRepository: Provider<AssetCategoryRepository>,
    private val locationRepository: Provider<GGLocationRepository>,
    private val assetViewableModelRepository: Provider<AssetViewableModelRepository>,
    private val systemRepository: Provider<AssetSystemRepository>,
    private val projectFlags: Provider<ProjectFlags>
) : Factory<AssetsFoundationDataSource> {
    public override fun `get`(): AssetsFoundationDataSource =
            provideAssetsFoundationDataSource(assetsRepository.get(), statusStepSetRepository.get(),
            categoryRepository.get(), locationRepository.get(), assetViewableModelRepository.get(),
            systemRepository.get(), projectFlags.get())

    public companion object {
        @JvmStatic
        public fun create(
            assetsRepository: Provider<AssetRepository>,
            statusStepSetRepository: Provider<AssetStatusStepSetRepository>,
            categoryRepository: Provider<AssetCategoryRepository>,
            locationRepository: Provider<GGLocationRepository>,
            assetViewableModelRepository: Provider<AssetViewableModelRepository>,
            systemRepository: Provider<AssetSystemRepository>,
            projectFlags: Provider<ProjectFlags>
        ): AssetsFoundationDataSourceModule_ProvideAssetsFoundationDataSourceFactory =
                AssetsFoundationDataSourceModule_ProvideAssetsFoundationDataSourceFactory(assetsRepository,
                statusStepSetRepository, categoryRepository, locationRepository,
                assetViewableModelRepository, systemRepository, projectFlags)

        @JvmStatic
        public fun provideAssetsFoundationDataSource(
            assetsRepository: AssetRepository,
            statusStepSetRepository: AssetStatusStepSetRepository,
            categoryRepository: AssetCategoryRepository,
            locationRepository: GGLocationRepository,
            assetViewableModelRepository: AssetViewableModelRepository,
            systemRepository: AssetSystemRepository,
            projectFlags: ProjectFlags
        ): AssetsFoundationDataSource = Preconditions.checkNotNull(AssetsFoundationDataSourceModule.provideAssetsFoundationDataSource(assetsRepository, statusStepSetRepository,
                categoryRepository, locationRepository, assetViewableModelRepository,
                systemRepository, projectFlags), "Cannot return null from a non-@Nullable @Provides method")
    }
}

/*
 * Builds AssetsFoundationDataSource for the activity-scoped graph from six asset repositories plus
 * one boolean read from project flags. Anvil merges the module into ActivityScope components. The
 * provider has no scope annotation, so each injection request gets a new data source.
 */
package com.ixlebex.assets.di

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.assets.AssetsFoundationDataSource
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
@ContributesTo(ActivityScope::class)
object AssetsFoundationDataSourceModule {

    /**
     * The ASSETS_SYSTEMS flag is read once, at creation, and passed in as a plain boolean. An
     * existing data source therefore keeps that value, and a later flag change needs a newly
     * provided instance.
     */
    @Provides
    @JvmStatic
    fun provideAssetsFoundationDataSource(
        assetsRepository: AssetRepository,
        statusStepSetRepository: AssetStatusStepSetRepository,
        categoryRepository: AssetCategoryRepository,
        locationRepository: GGLocationRepository,
        assetViewableModelRepository: AssetViewableModelRepository,
        systemRepository: AssetSystemRepository,
        projectFlags: ProjectFlags
    ) = AssetsFoundationDataSource(
        assetsRepository,
        statusStepSetRepository,
        categoryRepository,
        locationRepository,
        assetViewableModelRepository,
        systemRepository,
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
    )
}

package com.ixlebex.assets.di

import com.ixlebex.pgfoundation.assets.AssetCreationUtils
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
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
class AssetsModule_ProvideAssetCreationUtilsFactory(
    private val assetsRepository: Provider<AssetRepository>,
    private val assetStatusRepository: Provider<AssetStatusRepository>,
    private val customAttrsRepository: Provider<AssetCustomAttributeRepository>,
    private val customAttributesHelper: Provider<CustomAttributesHelper>
) : Factory<AssetCreationUtils> {
    public override fun `get`(): AssetCreationUtils =
            provideAssetCreationUtils(assetsRepository.get(), assetStatusRepository.get(),
            customAttrsRepository.get(), customAttributesHelper.get())

    public companion object {
        @JvmStatic
        public fun create(
            assetsRepository: Provider<AssetRepository>,
            assetStatusRepository: Provider<AssetStatusRepository>,
            customAttrsRepository: Provider<AssetCustomAttributeRepository>,
            customAttributesHelper: Provider<CustomAttributesHelper>
        ): AssetsModule_ProvideAssetCreationUtilsFactory =
                AssetsModule_ProvideAssetCreationUtilsFactory(assetsRepository,
                assetStatusRepository, customAttrsRepository, customAttributesHelper)

        @JvmStatic
        public fun provideAssetCreationUtils(
            assetsRepository: AssetRepository,
            assetStatusRepository: AssetStatusRepository,
            customAttrsRepository: AssetCustomAttributeRepository,
            customAttributesHelper: CustomAttributesHelper
        ): AssetCreationUtils = Preconditions.checkNotNull(AssetsModule.provideAssetCreationUtils(assetsRepository,
                assetStatusRepository, customAttrsRepository, customAttributesHelper), "Cannot return null from a non-@Nullable @Provides method")
    }
}

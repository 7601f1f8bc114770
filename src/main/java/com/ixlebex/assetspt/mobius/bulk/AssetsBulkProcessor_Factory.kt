/*
 * Builds AssetsBulkProcessor instances from injected providers. create wraps the seven providers
 * in a factory. get then resolves every provider anew on each call and hands the values to
 * newInstance, which calls the processor constructor with them in its parameter order. newInstance
 * can also be called directly when the dependencies are already at hand.
 */
package com.ixlebex.assetspt.mobius.bulk

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds one provider per processor constructor parameter, in the same order as that constructor.
 */
class AssetsBulkProcessor_Factory(
        private val assetRepository: Provider<AssetRepository>,
        private val annotationRepository: Provider<AnnotationRepository>,
        private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
        private val assetStatusRepository: Provider<AssetStatusRepository>,
        private val customAttrsRepository: Provider<AssetCustomAttributeRepository>,
        private val customAttributesHelper: Provider<CustomAttributesHelper>,
        private val descriptionProvider: Provider<AssetsPushDescriptionProvider>
) : Factory<AssetsBulkProcessor> {
    /**
     * Each call reads all providers again and builds a new processor, so whether instances are
     * shared depends on what the providers return.
     */
    override fun get(): AssetsBulkProcessor = newInstance(
            assetRepository.get(),
            annotationRepository.get(),
            analytics.get(),
            assetStatusRepository.get(),
            customAttrsRepository.get(),
            customAttributesHelper.get(),
            descriptionProvider.get()
    )

    /**
     * These static helpers are exposed with JvmStatic so that Java code can call them without
     * going through the companion instance.
     */
    companion object {
        // Only stores the providers; nothing is resolved until get is called.
        @JvmStatic
        fun create(
                assetRepository: Provider<AssetRepository>,
                annotationRepository: Provider<AnnotationRepository>,
                analytics: Provider<ProjectScopedAnalyticsDatasource>,
                assetStatusRepository: Provider<AssetStatusRepository>,
                customAttrsRepository: Provider<AssetCustomAttributeRepository>,
                customAttributesHelper: Provider<CustomAttributesHelper>,
                descriptionProvider: Provider<AssetsPushDescriptionProvider>
        ): AssetsBulkProcessor_Factory = AssetsBulkProcessor_Factory(
                assetRepository,
                annotationRepository,
                analytics,
                assetStatusRepository,
                customAttrsRepository,
                customAttributesHelper,
                descriptionProvider
        )

        // Passes the arguments straight to the constructor, and the order matters because the
        // parameter types are all different.
        @JvmStatic
        fun newInstance(
                assetRepository: AssetRepository,
                annotationRepository: AnnotationRepository,
                analytics: ProjectScopedAnalyticsDatasource,
                assetStatusRepository: AssetStatusRepository,
                customAttrsRepository: AssetCustomAttributeRepository,
                customAttributesHelper: CustomAttributesHelper,
                descriptionProvider: AssetsPushDescriptionProvider
        ): AssetsBulkProcessor = AssetsBulkProcessor(
                assetRepository,
                annotationRepository,
                analytics,
                assetStatusRepository,
                customAttrsRepository,
                customAttributesHelper,
                descriptionProvider
        )
    }
}

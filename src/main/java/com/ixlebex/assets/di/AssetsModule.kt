/*
 * Supplies asset-feature objects to the activity-scoped graph: two picker event holders shared
 * within an activity, and asset creation helpers built fresh on each request. The creation utils
 * provider takes a CustomAttributesHelper, which this same module provides, so that dependency
 * resolves here.
 */
package com.ixlebex.assets.di

import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.assets.AssetCreationUtils
import com.ixlebex.pgfoundation.assets.AssetCreationUtilsImpl
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * A module for providing Asset feature dependencies.
 */
@ContributesTo(ActivityScope::class)
@Module
object AssetsModule {

    /**
     * Picker events for document reference picking, scoped to the activity.
     */
    @JvmStatic
    @Provides
    @ActivityScope
    fun provideDocumentReferencePickerEvents() = DocumentReferencePickerEvents()

    /**
     * Provides category picker events, scoped to the activity.
     */
    @JvmStatic
    @Provides
    @ActivityScope
    @CategoryPickerEvents
    fun provideCategoryPickerEvents(): NestedElementsPickerEvents {
        // The CategoryPickerEvents qualifier keeps this binding apart from any unqualified
        // NestedElementsPickerEvents, and injection sites must use the same qualifier to get it.
        // ActivityScope makes every qualified injection within one activity component receive this
        // single object.
        return NestedElementsPickerEvents()
    }

    /**
     * Provides asset creation utils
     */
    @Provides
    @JvmStatic
    fun provideAssetCreationUtils(
        assetsRepository: AssetRepository,
        assetStatusRepository: AssetStatusRepository,
        customAttrsRepository: AssetCustomAttributeRepository,
        customAttributesHelper: CustomAttributesHelper
    ): AssetCreationUtils = AssetCreationUtilsImpl(
        assetsRepository,
        assetStatusRepository,
        customAttrsRepository,
        customAttributesHelper
    )

    /**
     * Provides the assets custom attribute helper.
     */
    @Provides
    @JvmStatic
    fun provideCustomAttributesHelper(): CustomAttributesHelper =
        CustomAttributeHelperImpl()
}

/*
 * Wires an annotation-to-asset workflow into a MobiusViewModel. It declares the Action, Effect,
 * State and Event types that the generic base class is bound to, and the PTUpdater and PTProcessor
 * that handle them. The processor receives every injected repository, the analytics source and the
 * description provider, while the updater object receives none of them. State is a field-less
 * singleton, so no data is kept between steps and each message carries all it needs. Factory lets
 * ViewModelProvider build the class with injected dependencies.
 */
package com.ixlebex.android.annotations.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrinex.analyticslib.MarkupType
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetName
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import javax.inject.Inject

/**
 * The constructor parameters are not declared as properties. They are only forwarded to the
 * processor, so the view model body cannot reach the repositories directly.
 */
class AnnotationAssetsMobius @Inject constructor(
    assetsRepository: AssetRepository,
    assetStatusRepository: AssetStatusRepository,
    customAttrsRepository: AssetCustomAttributeRepository,
    customAttributesHelper: CustomAttributesHelper,
    analytics: ProjectScopedAnalyticsDatasource,
    descriptionProvider: AssetsPushDescriptionProvider
) : MobiusViewModel<AnnotationAssetsMobius.Action, AnnotationAssetsMobius.Effect, AnnotationAssetsMobius.State, AnnotationAssetsMobius.State, AnnotationAssetsMobius.Event>(
    State,
    updater = AnnotationAssetsPTUpdater,
    processor = AnnotationAssetsPTProcessor(
        assetsRepository,
        assetStatusRepository,
        customAttrsRepository,
        customAttributesHelper,
        analytics,
        descriptionProvider
    )
) {
    /**
     * Factory takes the same six dependencies as the view model, in the same order, so injection
     * can supply them before ViewModelProvider calls create.
     */
    class Factory @Inject constructor(
        private val assetsRepository: AssetRepository,
        private val assetStatusRepository: AssetStatusRepository,
        private val customAttrsRepository: AssetCustomAttributeRepository,
        private val customAttributesHelper: CustomAttributesHelper,
        private val analytics: ProjectScopedAnalyticsDatasource,
        private val descriptionProvider: AssetsPushDescriptionProvider
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds
         * AnnotationAssetsMobius. Callers must request exactly this class; otherwise the mismatch
         * appears as a ClassCastException where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnnotationAssetsMobius(
                assetsRepository,
                assetStatusRepository,
                customAttrsRepository,
                customAttributesHelper,
                analytics,
                descriptionProvider
            ) as T
        }
    }

    /**
     * State is one object with no fields, so every state value is the same instance. It is passed
     * both as the initial state and as both state type arguments.
     */
    object State

    /**
     * Each Action case bundles the data that one incoming request needs, since State cannot hold
     * any of it.
     */
    sealed class Action {
        data class HandleSaveAssetAnnotations(
            val annotations: AnnotationSet,
            val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload
        ) : Action()

        data class HandleAssetDuplicated(
            val newAssetUid: AssetUid,
            val categoryName: String
        ) : Action()

        data class AssetCreated(
            val boundEntityUid: String,
            val annotations: Set<PgbsAnnotation>,
            val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload
        ) : Action()

        /**
         * assetToCopy is a plain String here, while Effect.DuplicateAsset holds an AssetUid.
         */
        data class DuplicateAsset(
            val assetToCopy: String,
            val localizationHelper: AssetLocalizationHelper,
        ) : Action()

        /**
         * assetName defaults to null so callers may omit it. The case has the same fields as
         * Effect.SetAssetLocationIfEmpty.
         */
        data class UpdateAssetLocation(
            val assetUid: AssetUid,
            val location: GGLocationModel,
            val assetName: AssetName? = null
        ) : Action()
    }

    /**
     * Each Effect case holds everything needed to perform one piece of work without reading State,
     * because State has no data.
     */
    sealed class Effect {
        /**
         * This case carries the category model, markup type and published annotations together
         * with the same payload type as Action.AssetCreated.
         */
        data class CreateAssetFromCategory(
            val assetUid: AssetUid,
            val categoryExtendedModel: GGAssetCategoryExtendedModel,
            val localizationHelper: AssetLocalizationHelper,
            val markupType: MarkupType,
            val publishedAnnotations: Set<PgbsAnnotation>,
            val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload
        ) : Effect()

        data class DuplicateAsset(
            val assetToCopy: AssetUid,
            val localizationHelper: AssetLocalizationHelper,
        ) : Effect()

        data class SetAssetLocationIfEmpty(
            val assetUid: AssetUid,
            val location: GGLocationModel,
            val assetName: AssetName? = null
        ) : Effect()

        data class LogMarkupCreatedWithExistingAsset(
            val assetId: String,
            val markupType: MarkupType
        ) : Effect()
    }

    /**
     * SaveAssetAnnotationsRequested repeats the boundEntityUid, annotations and payload of
     * Action.AssetCreated and adds the isNewlyCreated flag.
     */
    sealed class Event {
        data class SaveAssetAnnotationsRequested(
            val boundEntityUid: String,
            val annotations: Set<PgbsAnnotation>,
            val payload: AnnotationBoundEntityPayload.AssetAnnotationPayload,
            val isNewlyCreated: Boolean
        ) : Event()

        /**
         * The two lists are separate fields, and nothing here enforces that they have equal
         * length.
         */
        data class DuplicateAssetAnnotationWithNewAssets(
            val annotationUids: List<String>,
            val newAssetUids: List<String>
        ): Event()

        /**
         * This case has the same fields as Action.HandleAssetDuplicated.
         */
        data class AssetDuplicated(
            val newAssetUid: AssetUid,
            val categoryName: String
        ) : Event()
    }
}

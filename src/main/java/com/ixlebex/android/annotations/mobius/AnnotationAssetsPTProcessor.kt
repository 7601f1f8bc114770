/*
 * Turns a stream of annotation asset effects into actions by sharing that stream among four
 * handlers and merging what they emit. Creating and duplicating an asset write through one
 * AssetCreationUtilsImpl and emit one action per effect. Logging markup creation and filling an
 * empty location cause side effects only and emit no action. Repository results are read inline
 * with maybe() or single() inside the operators, and no state is shared between handlers beyond
 * the repositories and the creation helper.
 */
package com.ixlebex.android.annotations.mobius

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Action
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Action.AssetCreated
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Action.HandleAssetDuplicated
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Effect
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Effect.CreateAssetFromCategory
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Effect.DuplicateAsset
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Effect.LogMarkupCreatedWithExistingAsset
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius.Effect.SetAssetLocationIfEmpty
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.assets.AssetCreationUtilsImpl
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.toGGCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository

import io.reactivex.Observable

import timber.log.Timber

/**
 * Routes each annotation asset effect to its handler and merges the resulting actions.
 */
class AnnotationAssetsPTProcessor(
    assetsRepository: AssetRepository,
    assetStatusRepository: AssetStatusRepository,
    customAttrsRepository: AssetCustomAttributeRepository,
    customAttributesHelper: CustomAttributesHelper,
    analytics: ProjectScopedAnalyticsDatasource,
    private val descriptionProvider: AssetsPushDescriptionProvider,
): (Observable<Effect>) -> Observable<out Action> {

    /**
     * Built once from the injected repositories; createAsset below is the only caller.
     */
    private val assetCreationHelper = AssetCreationUtilsImpl(
        assetsRepository,
        assetStatusRepository,
        customAttrsRepository,
        customAttributesHelper
    )

    /**
     * Uses flatMap so the handler can emit nothing: the analytics event is logged only when the
     * asset is found, and Observable.empty is returned in both cases.
     */
    private val logMarkupCreatedWithExistingAsset: (Observable<Effect>) -> Observable<Action> = { effect ->
        effect.ofType(LogMarkupCreatedWithExistingAsset::class.java).flatMap {
            val model = assetsRepository.ggForUid(AssetUid(it.assetId)).maybe()
            if (model != null) {
                // A model without a category is logged with an empty category name.
                val analyticsEvent = AnalyticsEvents.AssetSheetsMarkupCreate(
                    categoryName = model.category?.assetCategoryName ?: "",
                    assetName = model.clientAssetId,
                    isExistingAsset = true,
                    markupType = it.markupType
                )
                analytics.logAnalyticsEvent(analyticsEvent)
            }

            Observable.empty<Action>()
        }
    }

    /**
     * Uses map, so each CreateAssetFromCategory effect yields exactly one AssetCreated action.
     */
    private val createNewAsset: (Observable<Effect>) -> Observable<Action> = { effect ->
        effect.ofType(CreateAssetFromCategory::class.java).map {

            val categoryModel = it.categoryExtendedModel.toGGCategoryModel()
            val clientAssetId = it.localizationHelper.getNewAssetName(it.categoryExtendedModel.category)
            val createOperation = descriptionProvider.getCreateOperation(clientAssetId)

            val analyticsEvent = AnalyticsEvents.AssetSheetsMarkupCreate(
                categoryName = categoryModel.assetCategoryName,
                assetName = clientAssetId,
                isExistingAsset = false,
                markupType = it.markupType
            )
            // The event is logged before createAsset runs, so it is recorded even if creation then
            // throws.
            analytics.logAnalyticsEvent(analyticsEvent)

            createAsset(
                it.assetUid,
                clientAssetId,
                it.categoryExtendedModel.toGGCategoryModel(),
                createOperation
            )

            // The bound entity uid is the uid string of the effect's asset uid. The annotations
            // and payload pass through unchanged.
            AssetCreated(
                boundEntityUid = it.assetUid.uidString,
                annotations = it.publishedAnnotations,
                payload = it.payload
            )
        }
    }

    /**
     * Each DuplicateAsset effect yields one HandleAssetDuplicated action. The source asset must
     * exist and have a category. Otherwise a `!!` throws inside map and the merged stream
     * terminates with an error.
     */
    private val duplicateAsset: (Observable<Effect>) -> Observable<Action> = { effect ->
        effect.ofType(DuplicateAsset::class.java).map {

            val model = assetsRepository.ggForUid(it.assetToCopy).single()!!

            // The copy's name is derived from the source asset's client id. The operation
            // description at the next step uses the source name as well.
            val clientAssetId = it.localizationHelper.getDuplicatedAssetName(model.clientAssetId)

            val duplicateOperation = descriptionProvider.getDuplicateOperation(model.clientAssetId)

            // A fresh uid is generated here and returned in the action, so downstream code can
            // address the new asset.
            val newAssetUid = AssetUid()

            createAsset(newAssetUid, clientAssetId, model.category!!, duplicateOperation)

            HandleAssetDuplicated(
                newAssetUid = newAssetUid,
                categoryName = model.category?.assetCategoryName ?: "",
            )
        }
    }

    /**
     * Writes a location only when the asset has none yet. Both branches return Observable.empty,
     * so no action is ever emitted.
     */
    private val setAssetLocationIfEmpty: (Observable<Effect>) -> Observable<Action> = { effect ->
        effect.ofType(SetAssetLocationIfEmpty::class.java).flatMap { event ->

            val existingLocationUid = assetsRepository.getAssetLocationUid(event.assetUid).maybe()

            if (existingLocationUid != null) {
                Timber.i("A location markup was detected, but Asset ${event.assetUid} already has a location, skiping set location")
                Observable.empty<Action>()
            } else {
                Timber.i("Updating asset ${event.assetUid} location to ${event.location.name}")

                // The name is resolved in this order: the effect's own assetName, then the
                // repository's stored name. If both are null, error() throws an
                // IllegalStateException and the merged stream fails.
                val assetName = event.assetName
                    ?: assetsRepository.getAssetName(event.assetUid).maybe()
                    ?: error("Asset name is null")

                // The update description is built from the resolved name's value, and the new
                // location is sent by its uid string.
                val createOperation = descriptionProvider.getUpdateOperation(AssetDetailsField.LOCATION, assetName.value)
                assetsRepository.updateGGAsset(createOperation, AssetFieldValue.LocationId(event.location.uid.uidString), event.assetUid)

                Observable.empty<Action>()
            }
        }
    }

    /**
     * Shared by createNewAsset and duplicateAsset, so both create assets through the same helper.
     */
    private fun createAsset(
        assetUid: AssetUid,
        assetName: String,
        category: GGAssetCategoryModel,
        operationDescription: String
    ) {
        assetCreationHelper.createAsset(assetUid, assetName, category, operationDescription)
    }

    /**
     * Each handler filters by effect type. The order of this list does not set the order of
     * emitted actions, because the outputs are merged.
     */
    private val listOfEffects = listOf(
        createNewAsset,
        duplicateAsset,
        logMarkupCreatedWithExistingAsset,
        setAssetLocationIfEmpty,
    )

    /**
     * publish multicasts the upstream, so it is subscribed once while all four handlers compose on
     * the shared copy. Without it, each compose would subscribe to the upstream separately.
     */
    override fun invoke(effects: Observable<Effect>): Observable<out Action> {
        return effects.publish { shared ->
            Observable.merge(listOfEffects.map { effectToTransform ->
                shared.compose(effectToTransform)
            })
        }

    }
}

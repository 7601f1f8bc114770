/*
 * Turns a stream of bulk effects into a stream of bulk actions. Annotation-delete effects remove
 * annotations from the repository, log one analytics event and report how many uids were given.
 * Duplicate effects copy each listed asset under a new uid and report which annotation uid goes
 * with which new asset uid. The input is shared once, each branch keeps only its own effect type,
 * and the two branches' results are merged into one output stream.
 */
package com.ixlebex.assetspt.mobius.bulk

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.MarkupType
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.extensions.toAnalyticsMarkupType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.assets.AssetCreationUtilsImpl
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

/**
 * The processor is itself a function from effects to actions, so it can be used directly as a
 * stream transformer. The status, custom attribute and helper dependencies are not kept as fields;
 * they only build the creation helper.
 */
class AssetsBulkProcessor @Inject constructor(
    private val assetRepository: AssetRepository,
    private val annotationRepository: AnnotationRepository,
    private val analytics: ProjectScopedAnalyticsDatasource,
    assetStatusRepository: AssetStatusRepository,
    customAttrsRepository: AssetCustomAttributeRepository,
    customAttributesHelper: CustomAttributesHelper,
    private val descriptionProvider: AssetsPushDescriptionProvider
) : (Observable<BulkEffect>) -> Observable<out BulkAction> {

    /**
     * Built once per processor instance, and every duplicated asset is created through it.
     */
    private val assetCreationHelper = AssetCreationUtilsImpl(assetRepository,
        assetStatusRepository,
        customAttrsRepository,
        customAttributesHelper
    )

    private val deleteAssetAnnotation: (Observable<BulkEffect>) -> Observable<BulkAction> =
        { effects ->
            effects.ofType(BulkEffect.DeleteAssetAnnotation::class.java)
                    .map { action ->
                        val annotationUids = action.annotationUids
                        // Only the first uid is looked up, and the event always carries a count of
                        // 1. If the list is empty or no markup type resolves, no event is logged,
                        // but the delete still runs.
                        annotationUids.firstOrNull()?.let { annotationId ->
                            getMarkupType(annotationId)?.let { markupType ->
                                analytics.logAnalyticsEvent(AnalyticsEvents.AssetSheetsMarkupDelete(true, false, markupType, 1))
                            }
                        }
                        // The markup type is read from the repository before this delete runs.
                        annotationRepository.deleteAnnotations(action.operationsDescription, annotationUids)
                        // The emitted count is the size of the input list, so three uids give
                        // AnnotationsDeleted(3) even though only one analytics event was logged.
                        annotationUids.size
                    }
                    .map {  count -> BulkAction.AnnotationsDeleted(count)  }
        }

    private val duplicateAsset: (Observable<BulkEffect>) -> Observable<BulkAction> =
        { effect ->
            effect.ofType(BulkEffect.DuplicateAssets::class.java).map{ effect ->
                //check that every annotation uid has a matching asset uid
                require(effect.assetUids.size == effect.annotationUids.size) {"annotations and assets sizes should match" }
                // Each annotation uid is paired with the asset uid at the same index, which is why
                // the sizes must match above.
                val mapAssets:Map<String,String> = effect.annotationUids.mapIndexed { index, s ->
                    val oldAuid = effect.assetUids[index]
                    // The cast throws if the model is not a GGAssetDetailModel, and that ends the
                    // stream with an error.
                    val assetModel = assetRepository.ggForUid(AssetUid(oldAuid)).single() as GGAssetDetailModel
                    // Both the new name and the operation description are derived from the
                    // original asset's clientAssetId.
                    val clientAssetId = effect.localizationHelper.getDuplicatedAssetName(assetModel.clientAssetId)
                    // This fresh uid is used both to create the copy and as the value in the
                    // result pair.
                    val newAuid = AssetUid()
                    val assetCategory: GGAssetCategoryModel? = assetModel.category
                    if(assetCategory != null){
                        createAsset(
                            newAuid,
                            clientAssetId,
                            assetCategory,
                            descriptionProvider.getDuplicateOperation(assetModel.clientAssetId)
                        )
                        Pair(s,newAuid.uidString)
                    }else{
                        Timber.e("No category when duplicating asset")
                        // An asset without a category is not copied. It yields an empty pair,
                        // which is dropped below; several such pairs collapse into one empty key
                        // in the map.
                        Pair("","")
                    }

                }.toMap()
                // Example: annotations [a1, a2] with assets [x1, x2], where x2 has no category,
                // gives {a1→n1, ""→""} and then {a1→n1}, so the action receives [a1] and [n1].
                val filteredMap = mapAssets.filterNot { (key, value) ->
                    key.isEmpty() or value.isEmpty()
                }

                // The keys and values come from the same insertion-ordered map, so index i in both
                // lists refers to the same pair.
                BulkAction.HandleDuplicatedAssets(
                    filteredMap.keys.toList(),
                    filteredMap.values.toList()
                )
            }
        }

    override fun invoke(effects: Observable<BulkEffect>): Observable<out BulkAction> {
        // publish subscribes to the upstream once and hands it to both branches. Effects of any
        // other type produce no action.
        return effects.publish{ shared ->
            Observable.merge(listOf(
                    shared.compose(deleteAssetAnnotation),
                    shared.compose(duplicateAsset)
            ))}
    }

    /**
     * Returns null when the lookup yields no annotation or the annotation has no type. Otherwise
     * it converts the stored type to the analytics markup type.
     */
    private fun getMarkupType(annotationId: String): MarkupType? {
        return annotationRepository.byAnnotationUid(AnnotationUid(annotationId)).maybe()
                ?.type?.let {
                    it.toAnalyticsMarkupType()
                }
    }

    /**
     * Passes the arguments unchanged to the shared creation helper.
     */
    private fun createAsset(assetUid: AssetUid, assetName: String, category: GGAssetCategoryModel, operationDescription: String) {
        assetCreationHelper.createAsset(assetUid, assetName, category, operationDescription)
    }

}

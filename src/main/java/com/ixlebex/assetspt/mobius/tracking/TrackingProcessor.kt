/*
 * Turns a stream of tracking effects into tracking actions. invoke subscribes to the effect stream
 * once with publish and hands that shared stream to two handlers, then merges their actions into
 * one output. LoadAssetDetails effects fetch basic asset info and answer with SetAssetDetails or
 * FailedToFetchAsset. DeleteAssetAnnotation effects look up the annotation's markup type and
 * delete the annotation. An analytics event is logged when the type is known, and every delete
 * effect then answers with AnnotationDeleted.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.extensions.toAnalyticsMarkupType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.flowable
import io.reactivex.Observable

class TrackingProcessor(
    private val assetRepository: AssetRepository,
    private val annotationRepository: AnnotationRepository,
    private val analyticsDatasource: ProjectScopedAnalyticsDatasource
) : (Observable<TrackingEffect>) -> Observable<TrackingAction> {

    private fun loadAssetDetails(effect: Observable<TrackingEffect>): Observable<TrackingAction> = effect.ofType(TrackingEffect.LoadAssetDetails::class.java)
        .switchMap {
            assetRepository.getAssetBasicInfo(it.assetUid)
                .flowable().toObservable()
                .map<TrackingAction> { TrackingAction.SetAssetDetails(it) }
                .onErrorReturn { TrackingAction.FailedToFetchAsset }
        }


    private fun deleteAssetAnnotation(effect: Observable<TrackingEffect>): Observable<TrackingAction> = effect
        .ofType(TrackingEffect.DeleteAssetAnnotation::class.java)
        .map {
            // Resolve the markup type before the annotation is removed so the deletion can be logged
            val markupType = annotationRepository.byAnnotationUid(AnnotationUid(it.annotationUid)).maybe()
                ?.type?.toAnalyticsMarkupType()
            // The delete runs even when the lookup found no annotation or no mappable type; only
            // the analytics call is skipped then.
            annotationRepository.deleteAnnotation(it.operationDescription, it.annotationUid)

            // A null type means the annotation was absent or had no type, and AnnotationDeleted is
            // still emitted afterwards.
            if (markupType != null) {
                analyticsDatasource.logAnalyticsEvent(
                    AnalyticsEvents.AssetSheetsMarkupDelete(
                        false,
                        false,
                        markupType,
                        1
                    )
                )
            }
        }.map<TrackingAction> { TrackingAction.AnnotationDeleted }


    /**
     * Each asset lookup maps its own error to FailedToFetchAsset, so later loads still get a
     * response.
     */
    override fun invoke(effects: Observable<TrackingEffect>): Observable<TrackingAction> = effects.publish { shared ->
        Observable.merge(
            shared.compose { loadAssetDetails(it) },
            shared.compose { deleteAssetAnnotation(it) }
        )
    }
}

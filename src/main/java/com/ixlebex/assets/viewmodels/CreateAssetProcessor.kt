/*
 * Converts a stream of CreationEffect values into CreationAction values by sending each effect
 * type to its own handler. Custom-attribute loads query the category repository. Status loads and
 * asset creation go through the assets repository, whose Flow results are bridged to RxJava.
 * invoke subscribes to the incoming effects once, feeds them to all three handlers and merges
 * whatever actions they produce into one output stream. Each result emitted by asset creation also
 * logs an analytics event before the dispatched action goes out.
 */
package com.ixlebex.assets.viewmodels

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable

/**
 * Implements the function type itself, so an instance is applied directly to an effect stream.
 */
class CreateAssetProcessor @Inject constructor(
    private val categoriesRepository: AssetCategoryRepository,
    private val assetsRepository: AssetsRepository,
    private val analytics: ProjectScopedAnalyticsDatasource
) : (Observable<CreationEffect>) -> Observable<out CreationAction> {

    private val fetchCustomAttributes: (Observable<CreationEffect>) -> Observable<CreationAction> = { effects ->
        effects.ofType(CreationEffect.LoadCustomAttributes::class.java)
            .switchMap {
                // The repository call runs synchronously when the effect arrives, and its result
                // is wrapped as a single emission.
                Observable.just(
                    categoriesRepository.seekCustomAttributesThroughCategories(
                        it.categoryUid
                    ).list()
                )
            }
            .map { attributes ->
                CreationAction.UpdateCustomAttributes(attributes)
            }
    }

    private val fetchStatuses: (Observable<CreationEffect>) -> Observable<CreationAction> = { effects ->
        effects.ofType(CreationEffect.LoadStatuses::class.java)
            .switchMap {
                // Each value the status-set Flow emits becomes an UpdateStatusSet, and a newer
                // LoadStatuses effect drops the previous Flow subscription.
                assetsRepository.getStatusSetByCategoryId(it.categoryUid).asObservable()
            }
            .map { statusSet ->
                CreationAction.UpdateStatusSet(statusSet)
            }
    }

    private val createAsset: (Observable<CreationEffect>) -> Observable<CreationAction> = { effects ->
        effects.ofType(CreationEffect.CreateAsset::class.java)
            .switchMap { effect ->
               assetsRepository.createAsset(effect.model)
                   .asObservable()
                   .map {
                       // A missing category, status or barcode is logged as an empty string, so
                       // the event gets non-null values.
                       analytics.logAnalyticsEvent(
                           AnalyticsEvents.AssetAssetCreate(
                               AnalyticsLibUid(effect.model.uid.uidString),
                               effect.model.category?.assetCategoryName ?: "",
                               effect.model.status?.label ?: "",
                               effect.model.barcode ?: ""
                           )
                       )
                       // The action carries only the model's uid and ignores the value the
                       // creation Flow emitted.
                       CreationAction.AssetCreationDispatched(
                           effect.model.uid
                       )
                   }
            }
    }

    // Shares the effect stream between the handlers and merges the actions they emit.
    override fun invoke(effectsOnBgThread: Observable<CreationEffect>): Observable<out CreationAction> {
        return effectsOnBgThread.publish {
            // Actions from the three handlers interleave in arrival order, with no ordering
            // between handlers.
            Observable.merge(
                listOf(fetchCustomAttributes, fetchStatuses, createAsset).map { effectProcessor ->
                    it.compose(effectProcessor)
                }
            )
        }
    }
}

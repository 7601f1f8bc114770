/*
 * Turns FetchSystemsList effects into SaveSystemsList actions that carry an asset pager. invoke
 * shares the incoming effect stream through publish, so every handler in the merged list sees the
 * same emissions; fetchSystemsList is the only handler listed. For each fetch effect, it builds an
 * AssetsHomeListPager from the injected repositories and from the scope and dispatcher carried by
 * the effect. It then starts a systems-only search with an empty query and emits the pager as an
 * action.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class AssetSystemsReferencePickerProcessor @Inject constructor(
    private val assetRepository: AssetRepository,
    private val filtersRepository: AssetFiltersRepository,
    private val customAttributesHelper: CustomAttributesHelper,
    private val assetsRepository: AssetsRepository,
    private val projectFlags: ProjectFlags,

    ) : (Observable<AssetSystemsReferencePickerEffect>) -> Observable<out AssetSystemsReferencePickerAction> {

    /**
     * publish subscribes to the upstream once and multicasts it to each composed branch, so adding
     * a handler means adding another effects.compose entry to this list.
     */
    override fun invoke(effectsOnBgThread: Observable<AssetSystemsReferencePickerEffect>): Observable<out AssetSystemsReferencePickerAction> =
        effectsOnBgThread.publish { effects ->
            Observable.merge<AssetSystemsReferencePickerAction>(
                listOf(effects.compose(fetchSystemsList)),
            )
        }

    /**
     * ofType drops every effect that is not FetchSystemsList, and each remaining effect yields
     * exactly one action through map.
     */
    private val fetchSystemsList: (Observable<AssetSystemsReferencePickerEffect>) -> Observable<AssetSystemsReferencePickerAction> = { effects ->
        effects.ofType<AssetSystemsReferencePickerEffect.FetchSystemsList>()
            .map { effect ->
                val pager = AssetsHomeListPager(
                    scope = effect.viewModelScope,
                    backgroundDispatcher = effect.backgroundDispatcher,
                    assetRepository = assetRepository,
                    assetsRepository = assetsRepository,
                    filtersRepository = filtersRepository,
                    customAttributesHelper = customAttributesHelper,
                    projectFlags = projectFlags,
                )
                // The search filter sets listElementType to Systems and the query is empty; the
                // return value of searchAssets is not used here.
                pager.searchAssets(
                    FilterWithSearchModel(
                        query = "",
                        filter = AssetFilterModel(listElementType = AssetsListElementType.Systems),
                    ),
                )
                // The action is emitted as soon as searchAssets returns, and it carries the pager
                // object itself rather than any loaded items.
                AssetSystemsReferencePickerAction.SaveSystemsList(pager)
            }
    }
}

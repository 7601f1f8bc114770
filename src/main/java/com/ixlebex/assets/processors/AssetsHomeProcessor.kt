/*
 * Turns a stream of effects into a stream of actions for the asset home screen. Each private
 * handler is a function from the whole effect stream to an action stream. It keeps one Effect
 * subtype with ofType, calls a repository, analytics source or helper, and maps the result to an
 * Action. invoke shares one subscription to the incoming effects among all handlers and merges
 * their outputs, each wrapped in catchErrors with its own error source. Handlers built on
 * switchMap keep only the latest request's result, those on concatMap run requests one after
 * another, and those on map do their work synchronously as each effect arrives.
 */
package com.ixlebex.assets.processors

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.components.assets.tracking.AssetUpdateEvent
import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.utils.toIdentifierType
import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Effect
import com.ixlebex.assets.utils.catchErrors
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetPermissionUid
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

/**
 * Being a function type, an instance can be passed wherever an effect-to-action transformer is
 * expected. All its fields are read-only, so each request's data travels in the effects
 * themselves.
 */
class AssetsHomeProcessor @Inject constructor(
        private val assetsRepository: AssetsRepository,
        private val assetReferencesRepository: AssetReferencesRepository,
        private val foundationRepository: AssetRepository,
        private val permissionsRepository: AssetPermissionsRepository,
        private val linkRepository: LinkRepository,
        val projectFlags: ProjectFlags,
        private val analytics: ProjectScopedAnalyticsDatasource,
        private val acsRfiAnalytics: AcsRfiAnalytics,
        private val assetUpdateEvents: AssetUpdateEvents,
        private val assetRepository: AssetRepository,
        private val filtersRepository: AssetFiltersRepository,
        private val customAttributesHelper: CustomAttributesHelper,
        private val viewableModelRepository: AssetViewableModelRepository,
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * Each LoadAssetListPager effect yields a fresh AssetsHomeListPager bound to the coroutine
     * scope, background dispatcher and predefined filter carried by that effect. This handler
     * makes no repository call itself; it only hands the pager to state through SetAssetList.
     */
    private val prepareAssetListPager: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadAssetListPager::class.java).map {
            Action.SetAssetList(
                AssetsHomeListPager(
                    scope = it.viewModelScope,
                    backgroundDispatcher = it.backgroundDispatcher,
                    assetRepository = assetRepository,
                    assetsRepository = assetsRepository,
                    filtersRepository = filtersRepository,
                    customAttributesHelper = customAttributesHelper,
                    projectFlags = projectFlags,
                    predefinedFilterModel = it.predefinedFilter
                )
            )
        }
    }

    // Updates to these fields are reported as asset status update events.
    private val fieldsToReport = listOf(
            AssetDetailsField.STATUS,
            AssetDetailsField.CATEGORY
    )

    /**
     * A newer FetchAssetDetailModel cancels collection of the previous uid's detail flow, so only
     * the latest selection reaches state. Every value that flow emits becomes another
     * SaveSelectedAssetToState.
     */
    private val fetchAssetDetail: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchAssetDetailModel::class.java).switchMap {
            assetsRepository.getAssetDetailModel(it.uid).asObservable()
        }.map {
            Action.SaveSelectedAssetToState(it, Action.AssetSelectionOrigin.AssetListInteraction)
        }
    }

    private val fetchAssetViewableInfo: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchAssetViewableInfo::class.java).map {
            val viewableInfoList = viewableModelRepository.getViewableInfoByAsset(it.asset)
            // single() throws unless exactly one viewable info comes back for the asset, so zero
            // or two entries both fail. That exception is raised inside map and is reported as
            // FETCHING_ASSET_VIEWABLE_INFO through invoke.
            val viewableInfo = viewableInfoList.single()
            Action.NotifyAssetViewableInfo(it.asset, viewableInfo)
        }
    }

    private val fetchAssetsByModel: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchAssetsByModel::class.java).map {
            // The query runs synchronously inside map, on whichever thread delivers the effect, so
            // a slow query holds up later FetchAssetsByModel effects.
            val assetsInModel = foundationRepository.getAllAssetsByModel(
                    searchQuery = it.filterWithSearchModel.query,
                    filterModel = it.filterWithSearchModel.filter,
                    colors = it.colors
            ).list()

            // The payload holds two parallel arrays in the list's order, where index i of dbIds
            // and of materialColorIndexes describe the same asset. For assets with objectId 5 and
            // 9 and colorIndex 2 and 0, dbIds is [5, 9] and materialColorIndexes is [2, 0]. An
            // empty result gives two empty arrays.
            val out = object: AssetsPayload {
                override val dbIds: IntArray =
                        assetsInModel.map { i -> i.objectId }.toIntArray()
                override val materialColorIndexes: IntArray =
                        assetsInModel.map { i -> i.colorIndex }.toIntArray()
            }

            Action.NotifyAssetsByModel(assetsPayload = out)
        }
    }

    /**
     * The search result is paired with the effect's supportedTechs so the analytics step after
     * switchMap still has them. A newer scan cancels collection of the earlier search.
     */
    private val searchAssetByNFCTag: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.SearchAssetByNFCTag::class.java).switchMap { action ->
            assetsRepository.searchAssetByAssetUid(action.uid)
                    .asObservable()
                    .map { Pair(it, action.supportedTechs) }
        }.doOnNext {
            // Logged for every search result, found or not, before the result is turned into an
            // action.
            analytics.logAnalyticsEvent(
                    AnalyticsEvents.AssetListNFCScan(
                            false,
                            supportedTechs = it.second,
                            assetFound = it.first.isPresent
                    )
            )
        }.map {
            if (it.first.isPresent) {
                Action.SaveSelectedAssetToState(
                        selectedAsset = it.first.get(),
                        origin = Action.AssetSelectionOrigin.NfcScanner,
                )
            } else {
                // A missing asset is reported with the same action the deep-link search uses.
                Action.DeepLinkAssetNotFound
            }
        }
    }

    /**
     * Does the same lookup as the NFC handler, but with no analytics and DeepLink as the origin.
     * Because of switchMap, only the most recent deep link's result is applied.
     */
    private val searchDeepLinkAssetUid: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.SearchAssetByAssetUid::class.java).switchMap { action ->
            assetsRepository
                    .searchAssetByAssetUid(action.uid)
                    .asObservable()
        }.map {
            if (it.isEmpty) {
                Action.DeepLinkAssetNotFound
            } else {
                Action.SaveSelectedAssetToState(
                        selectedAsset = it.get(),
                        origin = Action.AssetSelectionOrigin.DeepLink,
                )
            }
        }
    }

    /**
     * concatMap keeps updates in arrival order. The next UpdateAssetField is not taken up until
     * the previous update's observable completes, so two quick edits are sent to the repository
     * one after another and none is dropped.
     */
    private val updateAssetField: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.UpdateAssetField::class.java).concatMap {action ->
            val obs = assetsRepository.updateAssetField(
                    uid = action.uid,
                    field = action.field,
                    newValue = action.value,
                    postAssetUpdateUseCase = action.postAssetUpdateUseCase,
                    assetName = action.assetName
            )
            // The status event is sent when the effect is taken up in turn, before obs is subscribed. It
            // does not wait for the update's outcome and is sent even if the update later fails. A
            // null value is reported as "".
            if(action.field in fieldsToReport) {
                assetUpdateEvents.onEvent(AssetUpdateEvent.AssetStatusUpdated(action.uid, action.value ?: ""))
            }
            obs.asObservable()
        }.map {
            // Every value the update observable emits becomes a ReloadAsset carrying that value.
            Action.ReloadAsset(it)
        }
    }

    private val refreshSelectedAssetData: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.RefreshSelectedAssetData::class.java).switchMap {
            assetsRepository.getAssetDetailModel(it.assetUid).asObservable()
        }.map {
            Action.SaveSelectedAssetToState(
                    selectedAsset = it,
                    origin = Action.AssetSelectionOrigin.AssetListInteraction
            )

        }
    }

    private val updateAssetTextCA: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.UpdateAssetTextCA::class.java).concatMap {
            // The new custom attributes are computed from the effect's current attributes when the
            // effect is taken up. The helper's result is then passed as the CUSTOM_ATTRIBUTES
            // value. No asset update event is sent on this path, and it runs on its own concatMap,
            // so it is not ordered against updateAssetField.
            val newAttrs = customAttributesHelper.updateTextCustomAttr(
                    it.caName,
                    it.content,
                    it.currentCustomAttrs
            )

            assetsRepository.updateAssetField(
                    uid = it.selectedAssetId,
                    field = AssetDetailsField.CUSTOM_ATTRIBUTES,
                    newValue = newAttrs,
                    postAssetUpdateUseCase = null,
                    assetName = it.assetName
            ).asObservable()
        }.map {
            Action.ReloadAsset(it)
        }
    }

    private val searchAssetByBarcode: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.SearchAssetByBarcode::class.java).switchMap {
            // The mapping sits inside switchMap so the scanned barcode from the effect is still in
            // scope for both outcomes. A newer scan cancels the older lookup.
            assetsRepository.searchAssetByBarcode(it.barcode.content).asObservable().map { model ->
                if (model.isEmpty) {
                    Action.BarcodeIsInvalid(it.barcode)
                } else {
                    Action.AssetBarcodeFound(model.get(), it.barcode)
                }
            }
        }
    }

    private val deleteAssetReference: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.DeleteAssetReference::class.java).map {
            // MARKUP references are removed as annotation links, with the relationship uid wrapped
            // as an AnnotationUid. Every other type goes through the generic deletion, with the
            // reference type converted to an identifier type.
            if (it.referenceType == ReferenceType.MARKUP) {
                assetReferencesRepository.deleteMarkupAssetLink(
                        it.uid.toString(),
                        it.assetName,
                        AnnotationUid(it.relationshipEntityUid.uidString)
                )
            } else {
                assetReferencesRepository.deleteAssetReference((it.referenceType).toIdentifierType(), it.uid.toString(), it.relationshipEntityUid.uidString)
                // Only ACS_RFI deletions are also tracked, with the relationship entity as the RFI
                // and the asset uid as the reference.
                if (it.referenceType == ReferenceType.ACS_RFI) {
                    acsRfiAnalytics.deleteReferenceEvent(
                            rfiId = it.relationshipEntityUid.uidString,
                            referenceType = ReferenceType.ASSET ,
                            refId = it.uid.uidString
                    )
                }
            }
            // Reached only when the calls above return without throwing. They run synchronously in
            // map, and a thrown error is reported under DELETE_REFERENCE instead.
            Action.ReferenceDeleted
        }
    }

    private val fetchStatusSetByCategory: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadStatusSetByCategory::class.java).switchMap {
            assetsRepository.getStatusSetByCategoryId(it.categoryUid).asObservable().map { newStatusSet ->
                Action.NewStatusSet(newStatusSet)
            }
        }
    }

    private val fetchAssetPermissions: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadAssetPermissions::class.java).map {
            // Fallback used when the repository returns null. It is rebuilt for each effect, and
            // its flag values are fixed in code.
            val defaultPermissions = GGAssetPermissionsModel(AssetPermissionUid(), emptyList(), true, true, true, true,
                        true, true, true, true, true, true, false, true, true)
            val permissionsModelFromBackend = permissionsRepository.getPermissions()
            Action.SetAssetPermissions(permissionsModelFromBackend ?: defaultPermissions)
        }
    }

    private val trackAnalyticsEvent: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.TrackAnalyticsEvent::class.java).switchMap {
            // Fire-and-forget: the event is logged synchronously, and the empty inner observable
            // means no action is emitted.
            analytics.logAnalyticsEvent(it.event)
            Observable.empty<Action>()
        }
    }

    private val clearFTSAssetsTable: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.ClearIndex::class.java).switchMap {
            // Deletes the full-text index synchronously and emits nothing back.
            foundationRepository.deleteAssetFTSIndex()
            Observable.empty<Action>()
        }
    }

    // Routes the shared effect stream to every handler; each handler's errors become an OnError action for its source.
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // publish shares one upstream subscription among all handlers, so every ofType filter sees
        // each effect, and the source is not subscribed once per handler. The NFC search reports
        // its errors under ASSET_DETAIL, and both update handlers share ASSET_UPDATE.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(listOfNotNull(
                    effects.compose(fetchAssetsByModel).catchErrors(Action.OnError(AssetErrorSource.FETCHING_ASSETS_BY_3D_MODEL)),
                    effects.compose(fetchAssetViewableInfo).catchErrors(Action.OnError(AssetErrorSource.FETCHING_ASSET_VIEWABLE_INFO)),
                    effects.compose(prepareAssetListPager).catchErrors(Action.OnError(AssetErrorSource.ASSET_LIST_FETCH)),
                    effects.compose(fetchAssetDetail).catchErrors(Action.OnError(AssetErrorSource.ASSET_DETAIL)),
                    effects.compose(updateAssetField).catchErrors(Action.OnError(AssetErrorSource.ASSET_UPDATE)),
                    effects.compose(updateAssetTextCA).catchErrors(Action.OnError(AssetErrorSource.ASSET_UPDATE)),
                    effects.compose(searchAssetByBarcode).catchErrors(Action.OnError(AssetErrorSource.SEARCH_BY_BARCODE)),
                    effects.compose(deleteAssetReference).catchErrors(Action.OnError(AssetErrorSource.DELETE_REFERENCE)),
                    effects.compose(fetchStatusSetByCategory).catchErrors(Action.OnError(AssetErrorSource.FETCH_STATUS_SET_BY_CATEGORY)),
                    effects.compose(fetchAssetPermissions).catchErrors(Action.OnError(AssetErrorSource.FETCH_PERMISSIONS)),
                    effects.compose(trackAnalyticsEvent).catchErrors(Action.OnError(AssetErrorSource.TRACK_ANALYTICS)),
                    effects.compose(searchDeepLinkAssetUid).catchErrors(Action.OnError(AssetErrorSource.SEARCHING_ASSET_FROM_DEEPLINK)),
                    effects.compose(searchAssetByNFCTag).catchErrors(Action.OnError(AssetErrorSource.ASSET_DETAIL)),
                    effects.compose(clearFTSAssetsTable).catchErrors(Action.OnError(AssetErrorSource.CLEAR_ASSET_FTS_TABLE)),
                    effects.compose(refreshSelectedAssetData).catchErrors(Action.OnError(AssetErrorSource.REFRESH_SELECTED_ASSET_DATA)),
            ))
        }
    }
}

/*
 * Turns the bulk editor's stream of effects into a stream of actions. `invoke` shares one upstream
 * subscription among twelve transformers, and each transformer picks out one effect type with
 * `ofType`. Most transformers use `switchMap`, so a newer effect of the same type cancels the
 * previous inner stream. `searchAssetsByUids` and `loadNewStatuses` use `map` instead, which runs
 * every effect's blocking repository calls in turn. Loading shared properties fans out to seven
 * lookups whose results are merged, and `getObservable` turns a null action into an empty stream.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.assets.models.toUiModel
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

/**
 * Processes effects in order to perform tasks to load data used in the bulk editor flow
 */
class AssetsBulkProcessor @Inject constructor(
  private val assetsRepository: AssetsRepository,
  private val assetRepository: AssetRepository,
  private val referencesRepository: AssetReferencesRepository,
  private val assetBulkRepository: AssetBulkRepository,
  private val sheetRepository: SheetListItemRepository,
  private val categoryRepository: AssetCategoryRepository,
  private val locationRepository: GGLocationRepository,
  private val analytics: ProjectScopedAnalyticsDatasource,
  private val pushOperationProvider: AssetsPushDescriptionProvider
) : (Observable<BulkEffect>) -> Observable<out BulkAction> {

  /**
   * `publish` lets all twelve `compose` calls see the same effects from one upstream subscription;
   * the order of the list does not decide the order in which actions are emitted.
   */
  override fun invoke(effectsOnBgThread: Observable<BulkEffect>): Observable<out BulkAction> {
    return effectsOnBgThread.publish { effects ->
      Observable.merge(listOf(
        effects.compose(loadSharedProperties),
        effects.compose(searchAssetByUid),
        effects.compose(searchAssetsByUids),
        effects.compose(loadStatusesByCategory),
        effects.compose(loadSelectedDocuments),
        effects.compose(loadSelectedIssues),
        effects.compose(performBulkActions),
        effects.compose(loadAllCustomAttributes),
        effects.compose(loadSharedCustomAttributes),
        effects.compose(trackAnalyticEvents),
        effects.compose(loadNewStatuses),
        effects.compose(loadSelectedSheets)
      ))
    }
  }

  private val searchAssetByUid = { effects: Observable<BulkEffect> ->
    effects
      .ofType(BulkEffect.SearchAssetByUid::class.java)
      .switchMap { effect ->
        assetsRepository
          .searchAssetByAssetUid(effect.assetUid)
          .asObservable()
      }.map {
        // An empty result means no asset matched the uid, so the not-found action is emitted
        // instead of adding a row.
        if (it.isEmpty) {
          BulkAction.ScannedNfcAssetNotFound
        } else {
          // A null status gives an empty label and color string, while a null category leaves the
          // category name null.
          val asset = it.get().assetDetail
          BulkAction.AddAssetToBulkList(
            UIAssetListModel(
              asset.uid,
              asset.assetDescription,
              asset.clientAssetId,
              asset.status?.label.orEmpty(),
              asset.status?.color.orEmpty(),
              asset.category?.assetCategoryName
            )
          )
        }
      }
  }

  /**
   * A newer `LoadSharedProperties` disposes every lookup still running for the previous one, so
   * stale shared values from an older selection are not emitted.
   */
  private val loadSharedProperties = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadSharedProperties::class.java)
      .switchMap { effect: BulkEffect.LoadSharedProperties ->
        val assetsAsReference: List<RelationshipEntityUid> =
          effect.assets.map { assetUid: AssetUid -> RelationshipEntityUid(assetUid.uidString) }

        // The seven results arrive in whatever order they finish, and some sources can emit
        // nothing, so the action count can be anywhere from zero to seven.
        Observable.merge(
          listOf(
            fetchSharedDescription(effect.assets),
            fetchSharedCategory(effect.assets),
            fetchSharedStatus(effect.assets),
            getSharedLocation(effect.assets),
            getSharedDocumentReferences(assetsAsReference),
            getSharedIssueReferences(assetsAsReference),
            getSharedSheetReferences(assetsAsReference)
          )
        )
      }
  }

  /**
   * The raw uids are wrapped and collected into a set, so duplicate selections query each sheet
   * only once.
   */
  private val loadSelectedSheets = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadSheetReferences::class.java)
      .switchMap { effect ->
        sheetRepository.getSheetListItemsBySheetHistoryUids(effect.selectedUids.map { SheetHistoryUid(it) }.toSet())
          .map { BulkAction.SetSheetsReferences(it) }
      }
  }

  private val loadSharedCustomAttributes = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadSharedCustomAttributes::class.java)
      .switchMap { effect ->
        val sharedCustomAttributes = assetBulkRepository.getSharedCustomAttributes(effect.assets)
        // The shared attributes are computed synchronously inside `switchMap`, and the action is
        // never null, so exactly one action is emitted for each effect.
        BulkAction.SetSharedCustomAttributes(sharedCustomAttributes).getObservable()
      }
  }

  /**
   * `map` runs both blocking lookups for every effect and drops none, unlike the `switchMap`
   * transformers.
   */
  private val searchAssetsByUids = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadAssetsFromUids::class.java)
      .map { effect ->
        val assets = assetRepository
          .ggForUidList(effect.assets.map { AssetUid(it) })
          .list()
          .map { it.toUiModel() }

        // `associate` keeps the last pair when an asset uid occurs twice.
        val assetsStatuses = assetBulkRepository
          .getAssetsWithStatus(effect.assets.map { AssetUid(it) })
          .list()
          .associate { (asset, status) -> asset.uid to status.uid }

        // The last argument counts distinct non-null category names; for example, categories A, A
        // and null give 1.
        BulkAction.AddAssetListToBulkList(
          assets,
          assetsStatuses,
          assets.mapNotNull { it.categoryName }.distinct().size
        )
      }
  }

  /**
   * Each effect is handled in order with `map`, and both repository queries block until their
   * lists return.
   */
  private val loadNewStatuses = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadNewStatuses::class.java)
      .map { effect ->
        val newAssetStatuses = effect.newAssetStatuses
        val assetsList = assetRepository
          .ggForUidList(newAssetStatuses.keys.toList())
          .list()
          .map { it.toUiModel() }

        val newStatusesList = assetBulkRepository
          .getAssetStatusList(newAssetStatuses.values.toList())
          .list()

        // Each loaded asset is paired with the fetched status whose uid string equals the one
        // requested for it, and assets with no match are dropped; for example, {a1→s1, a2→s9} with
        // only s1 fetched yields {a1→s1}.
        val newStatusesMap = assetsList.associateWith { asset ->
          newStatusesList.firstOrNull {
            it.uid.uidString == newAssetStatuses[asset.uid]?.uidString
          }
        }.filterValues { it != null } as Map<UIAssetListModel, GGAssetStatusModel>

        BulkAction.SetNewStatuses(newStatusesMap)
      }
  }

  /**
   * `flatMap` emits one `SetStatuses` for each status set the repository publishes, and a set
   * whose statuses are null emits nothing.
   */
  private val loadStatusesByCategory = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadStatusesByCategory::class.java)
      .switchMap { effect ->
        assetsRepository.getStatusSetByCategoryId(effect.category.uid)
          .asObservable()
          .flatMap { (it.statuses?.let { statuses -> BulkAction.SetStatuses(statuses) }).getObservable() }
      }
  }

  /**
   * The list of custom attributes is read synchronously, and one `SetCustomAttributes` action is
   * emitted for each effect.
   */
  private val loadAllCustomAttributes = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadCustomAttributesByCategory::class.java)
      .switchMap { effect ->
        categoryRepository.seekCustomAttributesThroughCategories(effect.category.uid)
          .list()
          .run { BulkAction.SetCustomAttributes(this).getObservable() }
      }
  }

  /**
   * All selected document uids go to the repository in one call, and each result becomes one
   * `SetDocumentReferences` action.
   */
  private val loadSelectedDocuments = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadSelectedDocuments::class.java)
      .switchMap { effect ->
        referencesRepository.getDocumentsByDocumentUid(effect.documentUids.toList())
          .toObservable()
          .map { BulkAction.SetDocumentReferences(it) }
      }
  }

  /**
   * Works like document loading, but for issue uids and `SetIssuesReferences`.
   */
  private val loadSelectedIssues = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.LoadSelectedIssues::class.java)
      .switchMap { effect ->
        referencesRepository.getIssuesByIssueUid(effect.issues.toList())
          .toObservable()
          .map { BulkAction.SetIssuesReferences(it) }
      }
  }

  /**
   * `performBulkModification` runs while the `switchMap` lambda builds its argument, before
   * `Observable.just`, so a later effect cannot cancel a modification already started.
   */
  private val performBulkActions = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.PerformBulkActions::class.java)
      .switchMap { effect ->
        Observable.just(
          BulkAction.BulkOperationsCompleted(
            operationsCompleted = assetBulkRepository.performBulkModification(
              operations = effect.actions,
              descriptionProvider = pushOperationProvider::getBulkEditOperationPerAsset
            )
          )
        )
      }
  }

  /**
   * Each event is logged in list order as a side effect, and the empty result ends the inner
   * stream without producing an action.
   */
  private val trackAnalyticEvents = { effects: Observable<BulkEffect> ->
    effects.ofType(BulkEffect.TrackAnalyticEvents::class.java)
      .switchMap { effect ->
        effect.events.forEach { event ->
          analytics.logAnalyticsEvent(event)
        }
        Observable.empty<BulkAction>()
      }
  }

  /**
   * The shared sheet references are mapped to uid strings, and `concatMap` looks them up one at a
   * time in reference order.
   */
  private fun getSharedSheetReferences(assetsAsReferences: List<RelationshipEntityUid>): Observable<BulkAction> =
    Observable.fromIterable(
      assetBulkRepository.getSharedReferences(assetsAsReferences, RelationshipDomain.SHEETS)
        .map { it.uid.uidString }
    )
      .concatMap {
        // A sheet that is not found becomes `SheetListItem.EMPTY`, so the list has one entry per
        // shared reference; `toList` emits only after every lookup completes.
        sheetRepository.getSheetListItemBySheetHistoryUid(SheetHistoryUid(it))
          .map { optional ->
            if (optional is Optional.Some) optional.item else SheetListItem.EMPTY
          }
      }
      .toList()
      .toObservable()
      .map { BulkAction.SetSharedSheetsReferences(it) }

  /**
   * The shared issue uids are sent to the repository as one batch.
   */
  private fun getSharedIssueReferences(assetsAsReferences: List<RelationshipEntityUid>): Observable<BulkAction> =
    assetBulkRepository.getSharedReferences(assetsAsReferences, RelationshipDomain.ISSUES)
      .map { it.uid.uidString }
      .let { referencesRepository.getIssuesByIssueUid(it) }
      .toObservable()
      .map { BulkAction.SetSharedIssuesReferences(it) }

  /**
   * Same as the issue version, but for shared document references.
   */
  private fun getSharedDocumentReferences(assetsAsReferences: List<RelationshipEntityUid>): Observable<BulkAction> =
    assetBulkRepository.getSharedReferences(assetsAsReferences, RelationshipDomain.DOCUMENTS)
      .map { it.uid.uidString }
      .let { referencesRepository.getDocumentsByDocumentUid(it) }
      .toObservable()
      .map { BulkAction.SetSharedDocumentReferences(it) }

  /**
   * There are three outcomes: a shared location emits `SetSharedLocation`, differing non-null
   * values emit `SetMultipleLocations`, and all-null values emit nothing.
   */
  private fun getSharedLocation(assets: List<AssetUid>): Observable<BulkAction> {
    val sharedLocation = assetBulkRepository.getSharedLocation(assets)

    // If `maybe()` returns null, the location taken from the shared result is used as it is.
    return sharedLocation.value
      ?.let { location: GGLocationModel ->
        locationRepository.ggGraphForUid(
          location.uid,
          ">",
        )
          .maybe() ?: location
      }
      ?.run { BulkAction.SetSharedLocation(this).getObservable() }
      ?: if (!sharedLocation.areAllValuesNull) BulkAction.SetMultipleLocations.getObservable() else Observable.empty()
  }

  /**
   * Only a shared status produces an action; unlike description, category and location, differing
   * statuses emit nothing.
   */
  private fun fetchSharedStatus(assets: List<AssetUid>): Observable<BulkAction> {
    val sharedStatus = assetBulkRepository.getSharedStatus(assets).value
    return (sharedStatus?.let { BulkAction.SetSharedStatus(it) }).getObservable()
  }

  /**
   * A shared description emits it, differing values emit `SetMultipleDescriptions`, and all-null
   * values emit nothing.
   */
  private fun fetchSharedDescription(assets: List<AssetUid>): Observable<BulkAction> {
    val sharedDescription = assetBulkRepository.getSharedDescription(assets)
    return sharedDescription.value?.run { BulkAction.SetSharedDescription(this).getObservable() }
      ?: if (!sharedDescription.areAllValuesNull) BulkAction.SetMultipleDescriptions.getObservable()
      else Observable.empty()
  }

  /**
   * Follows the same three-way rule as location, using `SetMultipleCategories` when the assets'
   * categories differ.
   */
  private fun fetchSharedCategory(assets: List<AssetUid>): Observable<BulkAction> {
    val sharedCategory = assetBulkRepository.getSharedCategory(assets)
    return sharedCategory.value?.let { category: GGAssetCategoryModel ->
      categoryRepository.ggGraphForUid(
        category.uid,
        ">"
      )
        .maybe()
        // Without a graph for the uid, the shared category is shown as fetched.
        .run { BulkAction.SetSharedCategory(this ?: category) }.getObservable()

    } ?: if (!sharedCategory.areAllValuesNull) BulkAction.SetMultipleCategories.getObservable() else Observable.empty()
  }

  /**
   * A null receiver gives an empty stream that completes at once, and a non-null action gives a
   * stream with exactly one item.
   */
  private fun BulkAction?.getObservable() = this?.run { Observable.just(this) } ?: Observable.empty()
}

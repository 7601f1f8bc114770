/*
 * Downloads and keeps the paginated activity log of one submittal item, built on the online sync
 * base class. getDownloadSyncOperation looks at the pages already stored for the item. With none
 * stored, it bounds the first request by the newest known update time. With some stored, it keeps
 * paging below the last stored activity for as long as the last page reports a next page URL.
 * getActivityLogForItem reads every stored page back and joins their JSON into one list.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLogQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalActivityLogState
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalsActivityLogItem
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries
import com.ixlebex.pgfoundation.sync.SyncDoneListener
import com.ixlebex.pgfoundation.sync_internal.repositories.OnlineSyncRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.decodeFromString

/**
 * Rows are keyed by item uid through selectByItemId, and each stored row holds one page of
 * activity JSON plus that page's next page URL.
 */
internal class GGSubmittalItemActivityLogRepositoryImpl(
    projectUid: ProjectUid,
    network: Network,
    private val itemQueries: GGSubmittalActivityLogQueries,
    private val itemQueriesItem: GGSubmittalV2ItemQueries,
    private val gGSubmittalCompositeQueries: GGSubmittalCompositeQueries,
    private val relationshipRepository: RelationshipRepository,
) : OnlineSyncRepository<
    GGSubmittalActivityLog,
    GGSubmittalActivityLogState,
    GGSubmittalActivityResponseJson,
    GGSubmittalItemActivityLogRepositoryImpl>(projectUid = projectUid, network = network),
    GGSubmittalItemActivityLogRepository {
    /**
     * Transactions run on the activity log queries, so they cover the same tables that upsert
     * writes.
     */
    override val transacter: Transacter
        get() = itemQueries

    override fun upsert(item: GGSubmittalActivityLog) {
        itemQueries.upsert(item)
    }

    override fun getDownloadSyncOperation(
        syncState: GGSubmittalActivityLogState
    ): DownloadSyncOperation<GGSubmittalActivityLogState, GGSubmittalActivityResponseJson, GGSubmittalItemActivityLogRepositoryImpl>? {
        // These are the pages already stored for this item; whether the list is empty decides
        // between a first request and a continuation request.
        val existingItems = itemQueries.selectByItemId(syncState.itemUid).asListQuery().list()
        return if (existingItems.isEmpty()) {
            // MAX is the newest overall updated-at from the composite query, and it can be null
            // when there is nothing to compare against.
            val mostRecent = OneQuery(gGSubmittalCompositeQueries.mostRecentOverallUpdatedAt()).single()

            // latest creation time among the item's relationships that were not created locally
            val latestActivityLogUpdateAt =
                relationshipRepository
                    .getRelationships(RelationshipEntityUid(syncState.itemUid.uidString))
                    .list()
                    .filterNot { it.isCreatedLocal }
                    .maxOfOrNull { it.createdAt }

            // Without a MAX no end date can be built, so no operation is returned and nothing is
            // downloaded.
            if (mostRecent.MAX != null) {
                // The later of the two times wins; for example, MAX at 10:00 and a relationship at
                // 10:05 give 10:05, and the end date sent is then 10:07.
                val maxBetweenActivityAndItem =
                    latestActivityLogUpdateAt
                        ?.takeIf { it > mostRecent.MAX!! }
                        ?.let { maxOf(mostRecent.MAX!!, it) }
                        ?: mostRecent.MAX!!

                syncState.copy(
                    requestQueryParams =
                        mapOf(REQUEST_FILTER_END_DATE to (AbsoluteDateTime(
                            maxBetweenActivityAndItem.unixMillis() + END_TIME_GRACE_PERIOD_MILLIES
                        ).databaseString()))
                )
            } else {
                null
            }
        } else {
            // The last stored row is taken as the newest page, and its next page URL says whether
            // more pages remain.
            val currentActivity = existingItems.last()
            // A null next page URL means paging is done, so no operation is returned.
            if (currentActivity.nextPageUrl != null) {
                val activityLogFromJson = getActivityLogFromJson(currentActivity.activityJson)
                // The end date is set 1 ms before the date of the last decoded activity, so the
                // bound falls just before that entry; an empty decoded list makes last() throw.
                syncState.copy(
                    requestQueryParams =
                        mapOf(
                            REQUEST_FILTER_END_DATE to
                                AbsoluteDateTime(activityLogFromJson.last().date.unixMillis() - 1L).databaseString()
                        )
                )
            } else {
                null
            }
        }?.let {
            // A non-null state becomes an operation whose response manager gets this repository
            // and the item uid.
            DownloadSyncOperation(
                network = network,
                requestManager =
                    GGSubmittalActivitySyncRequestManager(
                        projectUid = projectUid,
                        environment = network.forgeEnvironment,
                        syncState = it
                    ),
                resultManager =
                    GGSubmittalActivitySyncResponseManager(this, syncState.itemUid),
                serviceOwner = BuildBESyncService.SUBMITTALS
            )
        }
    }

    /**
     * Decodes a JSON array of flattened activities with the shared PG_JSON instance, and throws on
     * malformed input.
     */
    internal fun getActivityLogFromJson(activityJson: String): List<GGSubmittalActivityResponseJson.FlattenedActivitiesJson> =
        PG_JSON.decodeFromString<List<GGSubmittalActivityResponseJson.FlattenedActivitiesJson>>(activityJson)

    /**
     * Each request targets the item itself, so its uid string serves as the resource id.
     */
    override fun getRequestResourceId(syncState: GGSubmittalActivityLogState): String =
        syncState.itemUid.uidString

    /**
     * Wraps the item uid in a fresh state and passes it to the base class sync.
     */
    override fun sync(forItemId: GGSubmittalItemUid, onResult: SyncDoneListener) {
        sync(GGSubmittalActivityLogState(forItemId), onResult)
    }

    /**
     * Pages are joined in query order into one list; with no rows the list is empty and
     * hasNextPage is false.
     */
    override fun getActivityLogForItem(
        itemUid: GGSubmittalItemUid
    ): OneQuery<GGSubmittalsActivityLogItem> =
        OneQuery(
            QuerySource.ListToOneQuerySource(
                itemQueries
                    .selectByItemId(itemUid)
                    .asQuerySource()
            ) { itemList ->
                GGSubmittalsActivityLogItem(
                    itemUid = itemUid,
                    activityJson =
                        itemList
                            .map { getActivityLogFromJson(it.activityJson) }
                            .let { listOfList ->
                                listOfList.fold(mutableListOf()) { acc, list ->
                                    acc.apply { addAll(list) }
                                }
                            },
                    hasNextPage = itemList.lastOrNull()?.nextPageUrl != null
                )
            }
        )

    /**
     * Clears stored activity pages for all items, not only for one item.
     */
    override fun deleteAll() {
        itemQueries.deleteAll()
    }
}

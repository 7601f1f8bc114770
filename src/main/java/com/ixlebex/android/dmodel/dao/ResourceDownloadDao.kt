/*
 * Reads and writes the download queue rows behind ResourceDownload. Streams (failed rows and the
 * full list) come from the base class's streamProvider, wrapped by flowOfLists. One-shot lookups,
 * status updates and inserts go through a CrudMapper directly. The queue queries and fetchAll
 * share one companion ordering, so a limited batch comes out in the same sequence as the full
 * list. Rows with status 0 are what the queue queries treat as ready.
 */
package com.ixlebex.android.dmodel.dao

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.CompoundOrder
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

/**
 * Data access object for [ResourceDownload]
 */
class ResourceDownloadDao(
        queryFactory: LiveQueryFactory,
        context: Context,
        client: Client
) : BaseDao<ResourceDownload>(queryFactory, ResourceDownload.EMPTY, client) {

    /**
     * Serves the synchronous calls in this class, each of which returns its result directly
     * instead of through a Flowable.
     */
    private val mapper: CrudMapper<ResourceDownload> = CrudMapper(context, ResourceDownload.EMPTY)

    /**
     * Lists of [ResourceDownload] whose status is failed (3).
     */
    val failedDownloads: Flowable<List<ResourceDownload>> =
            flowOfLists(streamProvider.fetchStreamOnMatch("status", 3))

    /**
     * Emits every row with no filter, sorted by the shared companion order.
     */
    fun fetchAll(): Flowable<List<ResourceDownload>> =
            flowOfLists(streamProvider.fetchStreamOnQuery(SqlQuery.withOrder(order)))

    /**
     * Fetches a [ResourceDownload] based on the passed in [uid] and [type].
     */
    fun fetchByUidAndType(uid: String, type: Int): ResourceDownload? {
        // The type is compared as its string form, so type 2 matches resource_type '2'. Both uid
        // and type must match, and the nullable result covers the case where no row does.
        val conjunction = BasicConjunction.and(
                BasicSelection.`is`(
                    "resource_uid",
                    uid
                ),
                BasicSelection.`is`(
                    "resource_type",
                    type.toString()
                )
            )
        return mapper.getOne(conjunction)
    }

    /**
     * Finds all the [ResourceDownload] objects of [projectUid] that are ready for downloading.
     */
    fun fetchByProjectUid(
            projectUid: String,
            excludeBackgroundDownloads: Boolean,
            limit: Long
    ): List<ResourceDownload> {
        var conjunction = BasicConjunction.and(
                BasicSelection.`is`(
                    "status",
                    "0"
                ),
                BasicSelection.`is`(
                    "project_uid",
                    projectUid
                )
            )

        // When set, rows whose priority_level is 5 are dropped; otherwise every priority is
        // eligible.
        if (excludeBackgroundDownloads) {
            conjunction = BasicConjunction.and(
                    conjunction,
                    BasicSelection.isNot("priority_level", 5)
            )
        }
        // The limit is applied after sorting by the shared order. With limit 2 and pending rows at
        // priority 3, 1 and 1, the two priority-1 rows are returned, lower _id first.
        return mapper.getAll(SqlQuery.withWhere(conjunction).limit(order, limit))
    }

    /**
     * Finds all the [ResourceDownload] objects that are ready for downloading.
     */
    fun fetchReadyForDownloadItems(
            excludeBackgroundDownloads: Boolean,
            limit: Long
    ): List<ResourceDownload> {
        var conjunction = BasicConjunction.and(
                BasicSelection.`is`(
                    "status",
                    "0"
                )
            )

        if (excludeBackgroundDownloads) {
            conjunction = BasicConjunction.and(
                    conjunction,
                    BasicSelection.isNot("priority_level", 5)
            )
        }

        // Same filtering as fetchByProjectUid but across every project, so the shared order and
        // the limit alone decide which rows form the batch.
        return mapper.getAll(SqlQuery.withWhere(conjunction).limit(order, limit))
    }

    /**
     * Updates all rows in our table whose status is failed (3) with values [values].
     */
    fun updateValuesForFailedDownloads(values: ContentValues) {
        val query = SqlQuery.withWhere(
                BasicSelection.`is`(
                        "status",
                        "3"
                )
        )
        // Every row currently at status 3 receives the given values in one update. If the values
        // change the status, those rows leave the failedDownloads stream.
        mapper.update(query, values)
    }

    /**
     * Updates the status to downloading (1)
     *
     * @param id The ResourceDownload ID
     */
    fun updateStatusToDownloading(id: Long) {
        val updateFilterClause = SqlQuery.withWhere(BasicSelection.`is`("_id", id))
        val cv: ContentValues = FluentContentValues()
                .put(
                    "status",
                    1L
                )
                .contentValues()
        mapper.update(updateFilterClause, cv)
    }

    /**
     * The mapper returns a content Uri for the new row. ContentUris.parseId reads its last path
     * segment as the row id and throws NumberFormatException if that segment is not numeric.
     */
    fun insert (resourceDownload: ResourceDownload): Long =
            ContentUris.parseId(mapper.insert(resourceDownload))

    companion object {
        // Sort key for every queue read: lowest priority_level first, then higher status before
        // lower, then ascending _id. For example, (priority 1, status 0, id 9) and (priority 1,
        // status 1, id 4) come out with id 4 first because its status is higher.
        private val order = CompoundOrder(
                BasicOrder.asc("priority_level"),
                BasicOrder.desc("status"),
                BasicOrder.asc("_id")
        )
    }
}

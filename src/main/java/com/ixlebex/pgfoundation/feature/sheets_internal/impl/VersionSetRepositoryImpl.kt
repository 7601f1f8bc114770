/*
 * Reads and writes one project's version sets through the generated VersionSetQueries, wrapping
 * reads as ListQuery or OneQuery. Plain lookups map rows into VersionSetModel. The aggregate
 * queries, for all sets or for one sheet collection, map rows into VersionSetAggregateModel, which
 * carries a sheet count. Upserts and deletes go straight to the queries object, which also serves
 * as the transacter.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.VersionSetAggregateModel
import com.ixlebex.pgfoundation.feature.sheets.models.VersionSetModel
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSetQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

/**
 * Implements Deletable keyed by VersionSetUid alongside the repository interface, within the
 * project scope given to the base class.
 */
internal class VersionSetRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> Any,
    private val versionSetQueries: VersionSetQueries,
) : ProjectScopedRepository<VersionSet>(projectUid),
    VersionSetRepository,
    Deletable<VersionSetUid> {

    /**
     * The generated queries class is itself a Transacter, so it is returned directly.
     */
    override val transacter: Transacter
        get() = versionSetQueries

    /**
     * Reuses the list-based delete query with a one-element list.
     */
    override fun delete(key: VersionSetUid) {
        versionSetQueries.delete(listOf(key))
    }

    /**
     * The whole list goes to a single delete call, with no splitting into chunks.
     */
    fun delete(uids: List<VersionSetUid>) {
        versionSetQueries.delete(uids)
    }

    fun deleteAll() {
        versionSetQueries.deleteAll()
    }

    /**
     * all() and getByUid share versionSetModelMapper, so both build identical models from the same
     * column order.
     */
    override fun all(): ListQuery<VersionSetModel> =
        ListQuery(versionSetQueries.selectAllVersionSets(::versionSetModelMapper))

    /**
     * Each aggregate row carries only uid, name, issuance date and sheet count, as
     * versionSetAggregateMapper shows.
     */
    override fun getVersionSetAggregates(): ListQuery<VersionSetAggregateModel> =
        ListQuery(versionSetQueries.versionSetAggregates(::versionSetAggregateMapper))

    /**
     * Named arguments bind the uid and the mapper to the generated query's parameters, and
     * OneQuery wraps the single-row result.
     */
    override fun getByUid(uid: VersionSetUid): OneQuery<VersionSetModel> =
        OneQuery(versionSetQueries.byVersionSetUid(
            versionSetUid = uid,
            mapper = ::versionSetModelMapper
        ))

    override fun upsert(item: VersionSet) {
        versionSetQueries.upsert(item)
    }

    /**
     * Same aggregate shape as getVersionSetAggregates, filtered by the collection uid passed to
     * the generated query.
     */
    override fun getVersionSetAggregatesInCollection(collectionUid: SheetCollectionUid): ListQuery<VersionSetAggregateModel> =
        ListQuery(versionSetQueries.versionSetAggregatesByCollectionUid(
            sheetCollectionUid = collectionUid,
            mapper = ::versionSetAggregateMapper
        ))

    /**
     * Copies all ten columns positionally. The creator, the updater, their names and
     * sheetCollectionUid are nullable, so a version set need not belong to any collection.
     */
    private fun versionSetModelMapper(
        uid: VersionSetUid,
        name: String,
        issuanceDate: AbsoluteDateTime,
        createdAt: AbsoluteDateTime,
        createdBy: String?,
        createdByName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: String?,
        updatedByName: String?,
        sheetCollectionUid: SheetCollectionUid?,
    ): VersionSetModel = VersionSetModel(
        uid,
        name,
        issuanceDate,
        createdAt,
        createdBy,
        createdByName,
        updatedAt,
        updatedBy,
        updatedByName,
        sheetCollectionUid,
    )

    // The query returns the sheet count as a Long; the model holds an Int
    private fun versionSetAggregateMapper(
        uid: VersionSetUid,
        name: String,
        issuanceDate: AbsoluteDateTime,
        sheetCount: Long,
    ): VersionSetAggregateModel = VersionSetAggregateModel(uid, name, issuanceDate, sheetCount.toInt())
}

/*
 * Combines three query sets for one project. itemQueries holds the hidden-file rows. errorQueries
 * holds the error rows, keyed by RfiHiddenFileErrorUid values made from the same URN strings.
 * compositeQueries supplies joined reads that add the file's binary path and type. deleteItems
 * clears both tables for the same URNs, and the read methods map rows into RfiHiddenFilesModel or
 * RfiHiddenFilesAnalyticsModel.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid
import com.ixlebex.pgfoundation.RfiHiddenFileUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesAnalyticsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesErrorQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.RfiCompositeQueries

/**
 * Hidden RFI files are keyed by lineage URN; files that failed to sync are kept apart as error
 * rows keyed by the same URN.
 */
class RfiHiddenFilesRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: RfiHiddenFilesQueries,
    private val compositeQueries: RfiCompositeQueries,
    private val errorQueries: RfiHiddenFilesErrorQueries,
) : ProjectScopedRepository<RfiHiddenFiles>(projectUid), RfiHiddenFilesRepository {

    /**
     * The transacter, and so deleteItems' chunked transaction, is the item queries. The error
     * queries are passed separately.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: RfiHiddenFiles) {
        itemQueries.upsert(item)
    }

    /**
     * Error rows live in their own table, so this does not touch the item rows.
     */
    fun upsertErrorItem(item: RfiHiddenFilesError) {
        errorQueries.upsert(item)
    }

    /**
     * Returns raw table rows without mapping them to a model.
     */
    fun getAllItems(): ListQuery<RfiHiddenFiles> = ListQuery(itemQueries.selectAll())

    /**
     * Returns only the error uids.
     */
    fun getAllErrors(): ListQuery<RfiHiddenFileErrorUid> = ListQuery(errorQueries.selectAll())

    /**
     * Removes the files and the error rows of the given URNs together.
     */
    fun deleteItems(urns: List<String>) = chunkedTransaction(urns) { chunk ->
        itemQueries.deleteByLineageUrns(chunk)
        // Each URN is wrapped as an error uid, so an error row is removed exactly when its URN's
        // item rows are.
        errorQueries.deleteById(chunk.map { RfiHiddenFileErrorUid(it) })
    }

    /**
     * URNs are wrapped the same way as in deleteItems, so they match the keys of the stored error
     * rows.
     */
    override fun getErrors(urns: List<String>): ListQuery<RfiHiddenFileErrorUid> =
        ListQuery(errorQueries.selectById(urns.map { RfiHiddenFileErrorUid(it) }))

    /**
     * The file type is the extension of the downloaded binary's path.
     */
    override fun getUrnAndRfiIdByOwnerId(ownerId: String): OneQuery<RfiHiddenFilesAnalyticsModel> =
        OneQuery(
            QuerySource.SQLDelightQuerySource(
                compositeQueries.getUrnAndRfiIdOwnerId(RfiHiddenFileUid(ownerId))
            ).map {
                // The type is the text after the last dot in the path. For example, "a/b/plan.pdf"
                // gives "pdf", and a path with no dot gives "".
                RfiHiddenFilesAnalyticsModel(
                    urn = it.urn,
                    rfiUid = it.rfiUid.uidString,
                    fileType = it.path.substringAfterLast('.', ""),
                )
            }
        )

    /**
     * This reads only the hidden-file table, so relativeFilePath and type are always null. Use
     * getItemsByUrnWithBinaryType when they are needed.
     */
    override fun getItemsByUrn(urns: List<String>): ListQuery<RfiHiddenFilesModel> =
        ListQuery(
            QuerySource.SQLDelightQuerySource(itemQueries.selectByLineageUrns(urns)).map {
                // Every field except the two binary ones is copied one-to-one from the row.
                RfiHiddenFilesModel(
                    id = it.id,
                    name = it.name,
                    createUserId = it.createUserId,
                    createUserName = it.createUserName,
                    tipVersionUrn = it.tipVersionUrn,
                    fileName = it.fileName,
                    storageUrn = it.storageUrn,
                    lineageUrn = it.lineageUrn,
                    createTime = it.createTime,
                    relativeFilePath = null,
                    type = null,
                )
            }
        )

    /**
     * Adds the path and type of the file's downloaded binary, when there is one.
     */
    override fun getItemsByUrnWithBinaryType(urn: String): OneQuery<RfiHiddenFilesModel> =
        OneQuery(
            QuerySource.SQLDelightQuerySource(compositeQueries.getItemsByLineageUrn(urn)).map {
                // The same mapping as getItemsByUrn, except that relativeFilePath and type come
                // from the composite row.
                RfiHiddenFilesModel(
                    id = it.id,
                    name = it.name,
                    createUserId = it.createUserId,
                    createUserName = it.createUserName,
                    tipVersionUrn = it.tipVersionUrn,
                    fileName = it.fileName,
                    storageUrn = it.storageUrn,
                    lineageUrn = it.lineageUrn,
                    createTime = it.createTime,
                    relativeFilePath = it.relativeFilePath,
                    type = it.type,
                )
            }
        )
}

/*
 * Stores one project's sync blobs as rows keyed by the BlobIdentifier name, each with a previous
 * and a next payload. SheetTexts content goes to a file named by the row id instead of into the
 * row. The other methods read these rows back as query wrappers, or join them with BlobQueries to
 * list RFI hidden file, error and relationship identifiers and document URNs.
 * revertToOldestSyncState restores sync state from the oldest pages' previous payloads and then
 * clears every row.
 */
package com.ixlebex.pgfoundation.sync_internal.repositories

import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlobQueries
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER
import com.ixlebex.pgfoundation.sqldelight.project.BlobQueries
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync.repositories.SyncBlobNameWithPayload
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.utility.FileInfo
import com.ixlebex.pgfoundation.utility.FileSystem

import java.io.IOException

internal class ProjectSyncBlobsRepositoryImpl(
    private val projectUid: ProjectUid,
    private val fileSystem: FileSystem,
    private val queries: ProjectSyncBlobQueries,
    private val blobQueries: BlobQueries,
    private val syncStatePersistence: SyncStatePersistence
) : ProjectSyncBlobsRepository {

    override fun upsert(
            name: BlobIdentifier,
            prevPayload: Payload?,
            nextPayload: Payload?,
            blob: JsonBlob?
    ) {
        val blobText = blob?.json
        when (name) {
            // sheet texts are kept in a file instead of the database row
            BlobIdentifier.SheetTexts -> {
                // The row is upserted with a null blob column and the returned id is read with
                // single(), so the query must yield exactly one id; that id then names the file.
                val id = OneQuery(
                        queries.upsertReturningId(
                                blobName = name.name,
                                prevPayload = prevPayload?.payload,
                                nextPayload = nextPayload?.payload,
                                blob = null
                        ).asQuerySource()
                ).single()
                // A null blob is written as empty text, so a file exists after every SheetTexts
                // upsert.
                fileSystem.write(FileInfo.ProjectSyncBlob(projectUid.uidString, id), blobText ?: "")
            }
            else -> {
                queries.upsert(name.name, prevPayload?.payload, nextPayload?.payload, blobText)
                // The size check runs after the row is written, so an oversized blob is already
                // stored when the exception is thrown. The limit counts characters: 3,000,000
                // characters exceeds 2,097,152.
                if (blobText != null && blobText.length > SqliteCursorLimit) {
                    val e = BlobTooLargeException(name, blobText.length)
                    Logging.log(LogLevel.ERROR, "Blob $name is too large (should be less than $SqliteCursorLimit)", e)
                    throw e
                }
            }
        }
    }

    override fun upsertSuccess(name: BlobIdentifier) {
        queries.upsertSuccess(name.name)
    }

    @Throws(IOException::class)
    override fun delete(id: Long) {
        queries.delete(id)
        // Rows and files share the id, so the file is removed for every deleted row. The row is
        // deleted first, so an IOException here leaves the row already gone.
        fileSystem.delete(FileInfo.ProjectSyncBlob(projectUid.uidString, id))
    }

    override fun fetchOldestPages(): ListQuery<SyncBlobNameWithPayload> {
        // BlobIdentifier.valueOf turns the stored name back into an identifier, reversing the
        // name.name used on upsert.
        val underlying = QuerySource.MappingQuerySource(queries.selectOldestPages().asQuerySource()) { sb ->
            SyncBlobNameWithPayload(
                    blobIdentifier = BlobIdentifier.valueOf(sb.blobName),
                    payload = sb.prevPayload?.let(::Payload)
            )
        }
        return ListQuery(underlying)
    }

    override fun deleteAll() = queries.deleteAll()

    override fun hasBlobs(): OneQuery<Boolean> = OneQuery(queries.hasBlobs())

    override fun fetchOldestOne(): OneQuery<ProjectSyncBlob> = queries.selectOldestOne().asOneQuery()

    override fun fetchOldestByIdentifier(name: BlobIdentifier): OneQuery<ProjectSyncBlob> =
            queries.selectOldestByIdentifier(name.name).asOneQuery()

    override fun rfiCount(): OneQuery<Long> = blobQueries.rfiCountWithBlobs().asOneQuery()

    override fun fetchAll(): ListQuery<ProjectSyncBlob> = queries.all().asListQuery()

    override fun getRfiHiddenFileUrns(): ListQuery<String> = ListQuery(
        querySource = QuerySource.ListTransformQuerySource(
            blobQueries
                .selectRfiHiddenFileUrnsWithBlobs()
                .asQuerySource()
        ) { list -> list.mapNotNull { it.lineageUrn } }
    )

    override fun getRfiHiddenFileErrorUrns(): ListQuery<RfiHiddenFileErrorUid> = ListQuery(
        querySource = QuerySource.ListTransformQuerySource(
            blobQueries
                .selectRfiHiddenFileErrorUrnsWithBlobs()
                .asQuerySource()
        ) { list ->
            list.mapNotNull { it.lineageUrn?.let(::RfiHiddenFileErrorUid) }
        }
    )

    override fun getDocumentRelationships(): ListQuery<RelationshipEntityUid> = ListQuery(
        querySource = QuerySource.ListTransformQuerySource(
            blobQueries
                .selectRelationshipUidsWithBlobs()
                .asQuerySource()
        ) { list ->
            list.mapNotNull { it.uid?.let(::RelationshipEntityUid) }
        }
    )

    /**
     * URNs are queried in chunks of SQLITE_MAX_VARIABLE_NUMBER so each statement stays within
     * SQLite's bound-parameter limit. If the limit were 999, then 2,500 URNs would make three
     * queries of 999, 999 and 502, and their results would be concatenated. Empty input makes no
     * query.
     */
    override fun fetchDocumentsByUrns(uids: Collection<URN>): List<URN> = uids
        .chunked(SQLITE_MAX_VARIABLE_NUMBER)
        .map { uidsChunk ->
            blobQueries
                .selectDocumentsByUrnsWithBlobs(uidsChunk.map { it.asDecoded })
                .asListQuery()
                .list()
                .mapNotNull { it.lineageUrn?.let(::URN) }
        }
        .flatten()

    override fun revertToOldestSyncState() {
        try {
            // purge existing sync state
            val fetchOldestPages = fetchOldestPages().list()

            // Clears every key the oldest pages touch before any key is restored; identifiers with
            // a null syncStateKey are skipped.
            fetchOldestPages
                    .mapNotNull { it.blobIdentifier.syncStateKey }
                    .let(syncStatePersistence::deleteSyncStateKeys)

            // reset to the old state
            fetchOldestPages
                    .forEach { blob ->
                        val key = blob.blobIdentifier.syncStateKey
                        val rawPayloadPrev = blob.payload

                        // A key with a previous payload is written back as that payload; a key
                        // without one is deleted.
                        if (key != null) {
                            if (rawPayloadPrev == null) {
                                syncStatePersistence.deleteSyncStateKeys(listOf(key))
                            } else {
                                syncStatePersistence.persistSyncState(AnyDownloadSyncState(key, rawPayloadPrev.payload))
                            }
                        }
                    }
        } finally {
            // The finally block clears all blob rows even if reading or restoring fails, so an
            // exception still propagates but the blobs are gone.
            deleteAll()
        }
    }
}

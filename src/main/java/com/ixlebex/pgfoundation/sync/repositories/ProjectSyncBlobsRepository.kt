/*
 * Declares one repository that combines the RFI, relationship and document blob lookups with
 * storage of sync blobs keyed by BlobIdentifier. Blobs can be upserted with previous and next
 * payloads, read back oldest first, deleted and reverted.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import java.io.IOException

interface ProjectSyncBlobsRepository : RfiBlobRepository, RelationshipBlobRepository,
    DocumentBlobRepository {
    /**
     * Every argument after the name is nullable, so an upsert may omit either payload or the JSON
     * blob.
     */
    fun upsert(name: BlobIdentifier, prevPayload: Payload?, nextPayload: Payload?, blob: JsonBlob?)
    fun upsertSuccess(name: BlobIdentifier)
    fun fetchAll(): ListQuery<ProjectSyncBlob>
    /**
     * The only member declared to throw IOException, which Java callers must catch or declare.
     */
    @Throws(IOException::class)
    fun delete(id : Long)
    fun deleteAll()

    fun fetchOldestByIdentifier(name: BlobIdentifier): OneQuery<ProjectSyncBlob?>
    fun fetchOldestOne(): OneQuery<ProjectSyncBlob?>
    fun fetchOldestPages(): ListQuery<SyncBlobNameWithPayload>

    fun revertToOldestSyncState()

    fun hasBlobs(): OneQuery<Boolean>
}

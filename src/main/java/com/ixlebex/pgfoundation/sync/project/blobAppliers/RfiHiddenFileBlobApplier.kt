/*
 * Applies synced RFI hidden-file payloads to local storage and hands their files to the binary
 * download machinery. onSyncStarted must run before any saveResponse or extractBinaries call,
 * because it fills urnsToDelete, which both later steps read. It also deletes the matching rows
 * and their binaries. saveResponse then upserts only entries whose lineage URN is outside that
 * set, and queues binaries for the response. extractBinaries applies the same filter and builds a
 * signed-URL download for each entry that has a tip version.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.rfis.models.toSqlClass
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.errorToErrorEntity
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toHiddenFilesModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.StringUtils
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiHiddenFilesJson

import kotlinx.serialization.KSerializer

public class RfiHiddenFileBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val environment: ForgeAPIEnvironment,
    override val binaryResourceDownloader: BinaryResourceDownloader?
) : BlobApplier<RfiHiddenFilesJson>, BinariesDownloadable<RfiHiddenFilesJson> {
    override val serializer: KSerializer<RfiHiddenFilesJson> = RfiHiddenFilesJson.serializer()

    // Lineage URNs removed when the sync started; incoming entries for them are skipped.
    private val urnsToDelete = mutableSetOf<String>()


    /**
     * Returns the decoded URNs of documents that relationships point to but that the documents
     * table lacks. For example, if relationships name A, B and C and the table holds A and C, the
     * result is {B}. The set is built from a sorted list, so it keeps that sorted order when
     * iterated.
     */
    private fun getRelationshipDocumentsDelta(objectRepository: ProjectObjectRepository): Set<String> {
        val documentsInRelationships: List<URN> =
            objectRepository.relationshipRepository.getDocumentRelationships()
                .list().map { URN(it.uidString) }
        val documentsInDocumentsTable =
            objectRepository.internalDocumentRepository.fetchUrns(documentsInRelationships).toSet()
        val documentsDelta = documentsInRelationships.minus(documentsInDocumentsTable)
        return documentsDelta.map { it.asDecoded }.sortedBy { it }.toSet()
    }

    /**
     * The set is cleared first, so each sync starts from the current rows rather than the previous
     * sync's leftovers.
     */
    override fun onSyncStarted() {
        val documentRelationshipsDelta = getRelationshipDocumentsDelta(objectRepository)
        val entries = objectRepository.internalRfiHiddenFilesRepository.getAllItems().list()
        val syncErrors = objectRepository.internalRfiHiddenFilesRepository.getAllErrors()
            .list().map { it.uidString }.toSet()
        urnsToDelete.apply {
            clear()
            // Stored lineage URNs and stored error ids are marked, except those whose document is
            // still missing locally. Example: entries {L1, L2}, errors {E1}, delta {L2} give {L1,
            // E1}.
            addAll(
                (entries.map { it.lineageUrn }.toSet() + syncErrors)
                    .minus(documentRelationshipsDelta.toSet())
            )
        }
        objectRepository.internalRfiHiddenFilesRepository.deleteItems(urnsToDelete.toList())
        // Uses the entries read before deletion, so owner ids are still known. Error ids with no
        // entry contribute no binary owners.
        val entryErrorIds = entries.filter { urnsToDelete.contains(it.lineageUrn) }.map { it.id.uidString }
        deleteBinaries(
            ownerIds = entryErrorIds,
            types = listOf(BinaryType.RFI_HIDDEN_FILES)
        )
    }

    /**
     * The response's errors are saved even when every entry was filtered out or the list was
     * empty.
     */
    override fun saveResponse(response: RfiHiddenFilesJson) {
        val rfiHiddenFiles = response.toHiddenFilesModel().filterNot {
            urnsToDelete.contains(it.lineageUrn)
        }
        if (rfiHiddenFiles.isNotEmpty()) {
            rfiHiddenFiles.forEach {
                objectRepository.internalRfiHiddenFilesRepository.upsert(it.toSqlClass())
            }
            // Called only when at least one entry survives the filter, and it is passed the whole
            // response.
            queueBinaries(response)
        }

        val errors = response.errorToErrorEntity()
        if (errors.isNotEmpty()) {
            errors.forEach {
                objectRepository.internalRfiHiddenFilesRepository.upsertErrorItem(it)
            }
        }
    }


    /**
     * Entries marked for deletion are skipped, and so are entries without a tip version URN,
     * because downloadUrl returns null for them.
     */
    override fun extractBinaries(
        response: RfiHiddenFilesJson,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion
    ): List<BinariesDownloadable.ExtractedBinary> {
        return response.toHiddenFiles().filterNot { urnsToDelete.contains(it.lineageUrn) }.mapNotNull { files ->
            files.downloadUrl()?.let { files.toBinaryData(it) }
        }
    }

    private fun RfiHiddenFiles.toBinaryData(downloadUrl: String):
        BinariesDownloadable.ExtractedBinary {
        // Uses the id plus the text after the last dot of the name. For example, id "a1" and name
        // "plan.v2.pdf" give "a1.pdf". A name without a dot is used whole. A null name gives the id alone.
        val downloadUrlPath = name?.let { "${id.uidString}.${it.substringAfterLast(".")}" } ?: id.uidString
        return BinariesDownloadable.ExtractedBinary(
            downloadUrl = downloadUrl,
            projectBinaryFilePath = ProjectBinaryFilePath(downloadUrlPath),
            ownerId = id.uidString,
            type = BinaryType.RFI_HIDDEN_FILES,
            // createTime is kept as server text on the row, so no creation time is given.
            userCreatedAt = null,
            status = BinaryDownloadStatus.DISABLED,
        )
    }

    /**
     * Builds the signed-URL request for the entry's tip version from the environment's suffixes
     * and the project uid.
     */
    private fun RfiHiddenFiles.downloadUrl(): String? {
        val rfiDownloadUrl = tipVersionUrn ?: return null

        val host = environment.domainSuffix
        val apiBasePath = environment.serviceSuffixQaStg
        // The URN is decoded and then URL-encoded so it fits as a single path segment.
        val encodedUrn = StringUtils.urlencode(URN(rfiDownloadUrl).asDecoded)
        val projectId = objectRepository.projectUid
        return "https://developer$host.api.evrinex.com/dm$apiBasePath/v3/projects/$projectId" +
            "/versions/$encodedUrn/signed-url?inline=false"
    }
}

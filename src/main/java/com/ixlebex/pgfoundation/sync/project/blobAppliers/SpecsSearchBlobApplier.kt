/*
 * Applies one synced specs search response to the local search store and works out the index and
 * spec files to download for each entry. saveResponse runs in a fixed order. An overwrite first
 * clears all stored entries and their SPECS_SEARCH_FILES binaries, then the listed deletions are
 * removed with their binaries. After that the current models are saved and the response is passed
 * to queueBinaries. extractBinaries yields up to two JSON files per model, and a spec file is only
 * considered once an index file URL exists.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.feature.specs_internal.impl.models.extensions.getSpecsSearchFromSyncRespose
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchJson
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchResponse

/**
 * Applies [SpecsSearchResponse] objects to SpecsSearchRepository Implements [BlobApplier]
 * so it appropriately saves the response object.
 *
 * Takes in a SpecsSearchResponse object and extracts and saves the SpecsSearch models in the current and
 * deleted lists within the SpecsSearchResponse[SpecsSearchResponse.current.models] =Spec Search Models
 * [SpecsSearchResponse.deleted.deletedUids] = Deleted Spec search entries
 * [SpecsSearchResponse.overwrite] Boolean is checked for if all models should be replaced with new ones.
 */
class SpecsSearchBlobApplier (
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: RegionEnvironment
    ) : BlobApplier<SpecsSearchResponse>,
    BinariesDownloadable<SpecsSearchResponse> {

    override val serializer = SpecsSearchResponse.serializer()



    /**
     * Wiping and deleting run first and saving runs last, so the entries in current are the ones
     * left stored, even a uid that is also listed as deleted.
     */
    override fun saveResponse(response: SpecsSearchResponse) {
        if (response.overwrite) {
            // The ids are read before deleteAll, while the existing entries are still there to
            // list for deleteBinaries.
            val uidsToBeReplaced = objectRepository.internalSpecsSearchRepository
                .fetchSpecSearchData()
                .list()
                .map {
                    it.id.uidString
                }
            deleteBinaries(uidsToBeReplaced, listOf(BinaryType.SPECS_SEARCH_FILES))
            objectRepository.internalSpecsSearchRepository.deleteAll()
        }

        //Delete all specified spec sections
        if (response.deleted.deletedUids.isNotEmpty()) {
            // Binaries for the listed uids are dropped by deleteBinaries before the repository
            // entries themselves are deleted.
            val uidsToBeDeleted = response.deleted.deletedUids.map {
                it.uidString
            }
            deleteBinaries(uidsToBeDeleted, listOf(BinaryType.SPECS_SEARCH_FILES))

            with(objectRepository.internalSpecsSearchRepository){
                delete(response.deleted.deletedUids)
            }

        }
        saveSpecsSearchResponses(response)
        queueBinaries(response)
    }

    private fun saveSpecsSearchResponses(response: SpecsSearchResponse) {
        val specsSearch = response.current.models.getSpecsSearchFromSyncRespose()
        objectRepository.internalSpecsSearchRepository.saveFromServer(specsSearch)
    }

    override fun extractBinaries(
        response: SpecsSearchResponse,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion
    ): List<BinariesDownloadable.ExtractedBinary> {
        // If a model has no index URL, it gives an empty list whatever its spec keys hold. If it
        // has an index URL, it gives a one-item list, which grows to two when the spec URL also
        // resolves. flatten then merges the per-model lists. So models with both keys, only index
        // keys and only spec keys give 2 + 1 + 0 = 3 entries.
        return response.current.models.map { downloadUrlJson ->
            downloadIndexFileUrl(downloadUrlJson)?.let { fileToDownload ->
                val extractedBinary = mutableListOf(downloadUrlJson.toBinaryData(fileToDownload, "IndexFile"))
                downloadSpecFileUrl(downloadUrlJson)?.let { specJSON ->
                    extractedBinary.add(downloadUrlJson.toBinaryData(specJSON, "SpecFile"))
                }
                extractedBinary
            }?: emptyList()
        }
            .flatten()
    }

    private fun downloadIndexFileUrl(downloadUrlJson: SpecsSearchJson): String? {
        val key = downloadUrlJson.indexFileBucketKey
        val objectKey = downloadUrlJson.indexFileObjectKey

        // Only empty strings are tested here, not null. If either the bucket key or the object key
        // is empty, no index file is downloaded.
        return if (key.isEmpty() || objectKey.isEmpty()) null else {
            environment.ossDownloadableUrl(
                key,
                objectKey
            ) }
    }

    private fun downloadSpecFileUrl(downloadUrlJson: SpecsSearchJson): String? {
        val key = downloadUrlJson.specFileBucketKey
        val objectKey = downloadUrlJson.specFileObjectKey

        // The same rule as for the index file applies here: both keys must be non-empty before a
        // spec file URL is built.
        return if (key.isEmpty() || objectKey.isEmpty()) null else environment.ossDownloadableUrl(
            key,
            objectKey
        )
    }


    /**
     * fileName alone sets the local path, giving IndexFile.json or SpecFile.json. The path does
     * not include the entry uid, which is carried only as the ownerId.
     */
    private fun SpecsSearchJson.toBinaryData(downloadUrl: String, fileName: String): ExtractedBinary {
        return ExtractedBinary(
            downloadUrl = downloadUrl,
            headers = RequestHeaders.Headers.Builder().build(),
            projectBinaryFilePath = ProjectBinaryFilePath( "$fileName.json"),
            ownerId = id.uidString,
            type = BinaryType.SPECS_SEARCH_FILES,
            userCreatedAt = createdAt
        )
    }

}

/*
 * Applies one synced specs response to the local spec section store and works out the PDF
 * downloads that go with it. saveResponse runs in a fixed order. With overwrite set, it first
 * clears every stored section and its SPECS_PDF binaries. It then removes the listed deleted
 * sections with their binaries, saves the current models, and finally passes the response to
 * queueBinaries. extractBinaries turns each current model that has a complete bucket and object
 * key into one PDF download entry.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.feature.specs_internal.impl.models.extensions.getSpecsFromSyncRespose
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsJson
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsResponseJson

/**
 * Applies [SpecsResponseJson] objects to SpecsRepository Implements [BlobApplier]
 * so it appropriately saves the response object.
 *
 * Takes in a SpecsResponseJson object and extracts and saves the Specs models in the current and
 * deleted lists within the SpecsResponseJson[SpecsResponseJson.current.models.list] =Spec Section Models
 * [SpecsResponseJson.deleted.deletedUids] = Deleted Spec section
 * [SpecsResponseJson.overwrite] Boolean is checked for if all models should be replaced with new ones.
 */
class SpecsBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: RegionEnvironment
) : BlobApplier<SpecsResponseJson>, BinariesDownloadable<SpecsResponseJson> {

    override val serializer = SpecsResponseJson.serializer()

    /**
     * The overwrite wipe and the explicit deletions both run before the save, so the sections in
     * current are stored afresh rather than being removed afterwards.
     */
    override fun saveResponse(response: SpecsResponseJson) {
        if (response.overwrite) {
            // The uids are gathered before deleteAll runs, while the existing sections are still
            // in the repository to be listed for deleteBinaries.
            val uidsToBeReplaced = objectRepository.internalSpecsRepository
                .fetchAllSpecSection()
                .list()
                .map {
                    it.id.uidString
                }
            deleteBinaries(uidsToBeReplaced, listOf(BinaryType.SPECS_PDF))
            objectRepository.internalSpecsRepository.deleteAll()
        }

        //Delete all specified spec sections
        if (response.deleted.deletedUids.isNotEmpty()) {
            // Binaries for the listed uids are handed to deleteBinaries before the repository rows
            // themselves are deleted, as in the overwrite branch.
            val uidsToBeDeleted = response.deleted.deletedUids.map {
                it.uidString
            }
            deleteBinaries(uidsToBeDeleted, listOf(BinaryType.SPECS_PDF))

            with(objectRepository.internalSpecsRepository){
                delete(response.deleted.deletedUids)
                }

        }
        // Saving comes after all deletions, so a uid that appears both in deleted and in current
        // ends up stored.
        saveSpecsResponses(response)
        queueBinaries(response)
    }

    private fun saveSpecsResponses(response: SpecsResponseJson) {
            val specs = response.current.models.getSpecsFromSyncRespose()
            objectRepository.internalSpecsRepository.saveFromServer(specs)
    }

    override fun extractBinaries(
        response: SpecsResponseJson,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion
    ): List<BinariesDownloadable.ExtractedBinary> {
        // Each current model yields at most one entry. A model without a usable URL maps to null
        // and filterNotNull drops it, so three models with one missing its object key give two
        // entries.
        return response.current.models.map { downloadUrlJson ->
            downloadUrl(downloadUrlJson)?.let {
                downloadUrlJson.toBinaryData(it)
            }
        }.filterNotNull()
    }

    private fun downloadUrl(downloadUrlJson: SpecsJson): String? {
        val key = downloadUrlJson.specSectionPdfBucketKey
        val objectKey = downloadUrlJson.specSectionPdfObjectKey

        // A null or empty key on either side means no PDF. The URL is built by the region
        // environment only when both keys are present.
        return if (key.isNullOrEmpty() || objectKey.isNullOrEmpty()) null else environment.ossDownloadableUrl(
            key,
            objectKey
        )
    }

    /**
     * The local file is named by the section uid, so uid abc is stored as abc.pdf, and the same
     * uid is set as the ownerId. No headers are added to the request.
     */
    private fun SpecsJson.toBinaryData(downloadUrl: String): ExtractedBinary {
        return ExtractedBinary(
            downloadUrl = downloadUrl,
            headers = RequestHeaders.Headers.Builder().build(),
            projectBinaryFilePath = ProjectBinaryFilePath( id.uidString + ".pdf"),
            ownerId = id.uidString,
            type = BinaryType.SPECS_PDF,
            userCreatedAt = createdAt
        )
    }

}

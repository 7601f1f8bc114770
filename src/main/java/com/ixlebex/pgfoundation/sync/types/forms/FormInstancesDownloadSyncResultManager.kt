/*
 * Handles downloaded pages of form instances. It supplies the response serializer, decides when a
 * page counts as empty, builds the next sync state from the page's token, and writes the page into
 * four local tables. saveResponse first queues the page's binaries. It then flattens every form
 * instance into instances, field values, table rows and table values, and applies each list in its
 * own transaction on the matching repository. extractBinaries builds the binary list: each
 * instance's optional PDF file becomes a PDF download, plus a PNG thumbnail download when a
 * thumbnail URL exists.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormFieldValues
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormInstance
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormTableRowsAndValues
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormInstanceJson
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

/**
 * The repository is handed to the base class and reached below as objectRepository; the binary
 * downloader is optional and may be null.
 */
public class FormInstancesDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>,
        FormInstancesSyncStatePayload, ProjectObjectRepository>(repository),
    BinariesDownloadable<GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>> {

    /**
     * Parameterised with the form instance model and its uid type, so both the current models and
     * the deleted uids of a page decode.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            FormInstanceJson.serializer(),
            FormInstanceUid.serializer()
        )

    /**
     * An overwrite page with no models still has work in saveResponse, which clears all four
     * tables for it.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>): Boolean {
        // A response with the overwrite flag set is never treated as empty
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>,
        state: FormInstancesSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>, FormInstancesSyncStatePayload> {
        // The incoming state is not read: the next state always wraps this response's
        // nextSyncToken, and hasMoreData is passed through unchanged, so paging continues from
        // whatever token the server returned.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = FormInstancesSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>): SavedCounts {
        // Binaries are queued from the raw response before any table is written.
        queueBinaries(response)

        val formInstances = mutableListOf<FormInstance>()
        val formFieldValues = mutableListOf<FormFieldValue>()
        val formTableRows = mutableListOf<FormTableRow>()
        val formTableValues = mutableListOf<FormTableValue>()

        // Each instance yields exactly one FormInstance but any number of field values, table rows
        // and table values.
        response.current.models.forEach { formInstanceJson ->
            formInstances.add(formInstanceJson.toFormInstance())
            formFieldValues.addAll(formInstanceJson.toFormFieldValues())
            // The returned pair is split with first as the table rows and second as the table
            // values.
            formInstanceJson.toFormTableRowsAndValues().run {
                formTableRows.addAll(first)
                formTableValues.addAll(second)
            }
        }

        // Inside each transaction the order is fixed: clear the table on overwrite, save the new
        // page, then delete by the deleted uids. Deleting last means a uid listed in both current
        // and deleted ends up removed. The other three tables repeat this pattern in separate
        // transaction blocks, so their changes are not grouped into one.
        objectRepository.internalFormInstanceRepository.transacter.transaction {
            if (response.overwrite) {
                objectRepository.internalFormInstanceRepository.deleteAll()
            }
            objectRepository.internalFormInstanceRepository.saveFromServer(formInstances, true)
            if (response.deleted.uids.isNotEmpty()) {
                objectRepository.internalFormInstanceRepository.delete(response.deleted.uids)
            }
        }

        objectRepository.internalFormFieldValueRepository.transacter.transaction {
            if (response.overwrite) {
                objectRepository.internalFormFieldValueRepository.deleteAll()
            }
            objectRepository.internalFormFieldValueRepository.saveFromServer(formFieldValues, true)
            if (response.deleted.uids.isNotEmpty()) {
                // The deleted uids are form instance uids, so child records are removed by their
                // owning instance rather than by their own ids.
                objectRepository.internalFormFieldValueRepository.deleteByFormInstanceUid(response.deleted.uids)
            }
        }

        objectRepository.internalFormTableRowRepository.transacter.transaction {
            if (response.overwrite) {
                objectRepository.internalFormTableRowRepository.deleteAll()
            }
            objectRepository.internalFormTableRowRepository.saveFromServer(formTableRows, true)
            if (response.deleted.uids.isNotEmpty()) {
                objectRepository.internalFormTableRowRepository.deleteByFormInstanceUid(response.deleted.uids)
            }
        }

        objectRepository.internalFormTableValueRepository.transacter.transaction {
            if (response.overwrite) {
                objectRepository.internalFormTableValueRepository.deleteAll()
            }
            objectRepository.internalFormTableValueRepository.saveFromServer(formTableValues, true)
            if (response.deleted.uids.isNotEmpty()) {
                objectRepository.internalFormTableValueRepository.deleteByFormInstanceUid(response.deleted.uids)
            }
        }

        // The counts come from the response itself, not from rows written: the number of models,
        // the number of deleted uids and the overwrite flag. Three instances carrying ten field
        // values count as three.
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }

    /**
     * The file uid string serves as both the owner id and the filename base. A uid rendered as X
     * becomes X.pdf with type FORM, or X_t.png with type FORM_THUMBNAIL when thumbnail is true.
     * userCreatedAt is copied from the instance.
     */
    private fun toBinaryData(
        json: FormInstanceJson,
        downloadUrlString: String,
        fileUid: FormFileUid,
        thumbnail: Boolean = false
    ): ExtractedBinary {
        val extension = when (thumbnail) {
            true -> ".png"
            else -> ".pdf"
        }
        return ExtractedBinary(
            downloadUrl = downloadUrlString,
            projectBinaryFilePath = ProjectBinaryFilePath(binaryFilename = fileUid.toString() + (if (thumbnail) "_t" else "") + extension),
            ownerId = fileUid.toString(),
            type = if (thumbnail) {
                BinaryType.FORM_THUMBNAIL
            } else {
                BinaryType.FORM
            },
            userCreatedAt = json.userCreatedAt
        )
    }

    override fun extractBinaries(
        response: GGStandardDownloadSyncResponseJson<FormInstanceJson, FormInstanceUid>,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion,
    ): List<ExtractedBinary> {
        val binaries = mutableListOf<ExtractedBinary>()
        response.current.models.forEach { json ->
            val pdfFile = json.pdfFile
            // A model without a pdfFile adds nothing. A file without a thumbnail URL adds one PDF
            // entry. When both URLs exist, the thumbnail entry is added first, followed by the PDF
            // entry.
            if (pdfFile != null) {
                val pdfUrl = pdfFile.pdfUrl
                val thumbnailUrl = pdfFile.pdfThumbnailUrl

                // Only the thumbnail URL is optional; the PDF URL is used as soon as a pdfFile
                // exists.
                if (thumbnailUrl != null) {
                    binaries.add(
                        (toBinaryData(
                            json = json,
                            downloadUrlString = thumbnailUrl,
                            fileUid = pdfFile.fileUid,
                            thumbnail = true
                        ))
                    )
                }

                binaries.add(
                    (toBinaryData(
                        json = json,
                        downloadUrlString = pdfUrl,
                        fileUid = pdfFile.fileUid
                    ))
                )
            }
        }

        // Logs every entry on its own line before returning the list.
        Logging.debug("FormsPGFSync", "Downloading Form Binaries: ${binaries.joinToString("\n")}")
        return binaries
    }
}

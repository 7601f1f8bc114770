/*
 * Turns a form templates sync response into stored data. The response is decoded with
 * responseSerializer. isResponseEmpty decides whether there is anything to apply, and
 * resultFromResponse takes the next sync token. saveResponse first queues binaries for the
 * response, which extractBinaries lists as one PDF and one thumbnail per template file. It then
 * replaces templates and their permissions and reports counts.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormTemplate
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormTemplatePermissions
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormTemplateJson
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

internal class FormTemplatesSyncResultManager(
    repository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?
) : DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>,
        FormTemplatesSyncStatePayload,
        ProjectObjectRepository>(repository), BinariesDownloadable<
        GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>> {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            FormTemplateJson.serializer(),
            FormTemplateUid.serializer()
        )

    /**
     * An overwrite response with no models still counts as non-empty, because it must still wipe
     * the stored templates and permissions.
     */
    override fun isResponseEmpty(
        response: GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>
    ): Boolean = response.isEmpty() && !response.overwrite

    /**
     * Always yields a new state holding the server's next token, whether or not hasMoreData is
     * set, so the next page uses the latest token. The incoming state is not read.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>,
        state: FormTemplatesSyncStatePayload?
    ): DownloadSyncResult<
            GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>,
            FormTemplatesSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.hasMoreData,
        nextState = FormTemplatesSyncStatePayload(response.nextSyncToken),
        response = response
    )

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>
    ): SavedCounts {
        queueBinaries(response)

        val formTemplates = response.current.models.map { it.toFormTemplate() }
        // Permissions are flattened across all templates, so two templates with two entries each
        // give four rows.
        val templatePermissions = response.current.models.flatMap { it.toFormTemplatePermissions() }

        // Save updates to FormTemplates
        with(receiver = objectRepository.internalFormTemplateRepository) {
            // The wipe, the saves and the deletions commit together in one transaction.
            transacter.transaction {
                // Completely wipe all FormTemplate objects - the server's set is saved again below
                if (response.overwrite) {
                    this@with.deleteAll()
                }
                // Saved before deletions are applied, so a uid listed in both current and deleted
                // ends up removed.
                this@with.saveFromServer(formTemplates, isInTransaction = true)

                if (response.deleted.uids.isNotEmpty()) {
                    this@with.delete(response.deleted.uids)
                }
            }
        }

        // Save updates to FormTemplatePermissions
        with(receiver = objectRepository.internalFormTemplatePermissionRepository) {
            // Unlike the templates, the permission wipe or per-template delete runs outside the
            // save transaction. Without overwrite, the old permissions of each returned template
            // are dropped first, so a permission removed on the server does not linger. For
            // example, a template going from three permissions to one keeps only the one.
            if (response.overwrite) {
                this@with.deleteAll()
            } else {
                // Delete permissions corresponding to the forms from server
                this@with.deleteByTemplateUids(formTemplates.map(FormTemplate::uid))
            }

            transacter.transaction {
                this@with.saveFromServer(templatePermissions, isInTransaction = true)
            }

            // Permissions of deleted templates are removed by template uid, mirroring the template
            // deletions above.
            if (response.deleted.uids.isNotEmpty()) {
                this@with.deleteByTemplateUids(templateUids = response.deleted.uids)
            }
        }

        // Counts come from the response sizes, not from rows actually changed, so 5 models and 2
        // deleted uids report 5 and 2 even if some were absent locally.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }

    /**
     * The PDF and its thumbnail share the file uid as owner id and file name stem. They differ
     * only in extension and binary type, and both carry the template's userCreatedAt.
     */
    private fun FormTemplateJson.toBinaryData(
        downloadUrlString: String,
        fileUid: FormFileUid,
        thumbnail: Boolean = false
    ): BinariesDownloadable.ExtractedBinary {
        val extension = if (thumbnail) THUMBNAIL_SUFFIX_AND_EXTENSION else PDF_EXTENSION
        return BinariesDownloadable.ExtractedBinary(
            downloadUrl = downloadUrlString,
            projectBinaryFilePath = ProjectBinaryFilePath(
                binaryFilename = "$fileUid$extension"
            ),
            ownerId = fileUid.toString(),
            type = if (thumbnail) BinaryType.FORM_THUMBNAIL else BinaryType.FORM,
            userCreatedAt = userCreatedAt
        )
    }

    /**
     * Templates without a pdfFile contribute nothing. Otherwise each non-null URL adds one entry,
     * so a template yields zero, one or two binaries, with the PDF before the thumbnail.
     */
    override fun extractBinaries(
        response: GGStandardDownloadSyncResponseJson<FormTemplateJson, FormTemplateUid>,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion
    ) = response.current.models
        .flatMap { form ->
            form.pdfFile
                ?.let { pdfFile ->
                    buildList {
                        pdfFile.pdfUrl?.also { pdfUrl ->
                            add(
                                form.toBinaryData(
                                    downloadUrlString = pdfUrl,
                                    fileUid = pdfFile.uid
                                )
                            )
                        }
                        pdfFile.thumbnailUrl?.also { thumbnailUrl ->
                            add(
                                form.toBinaryData(
                                    downloadUrlString = thumbnailUrl,
                                    fileUid = pdfFile.uid,
                                    thumbnail = true
                                )
                            )
                        }
                    }
                } ?: emptyList()
        }
        .also {
            // Logs every extracted binary, one per line, and the list is then returned unchanged.
            Logging.debug(TAG_FORMS_SYNC, "Downloading Form Binaries: ${it.joinToString(separator = "\n")}")
        }
}

/*
 * Applies a downloaded sheet sync response to the project store and works out which binary files
 * each sheet needs. saveResponse can first wipe all sheets and tags. It then queues binaries,
 * saves the sheets, removes deleted ones and replaces their tags. extractBinaries reads the
 * project's scopes once and turns each current sheet into one sheet binary, adding a PDF binary
 * for uploads ending in .rvt, and all entries share one set of request headers. onSyncFinished
 * looks up orphaned sheet binaries and passes them to the optional downloader for deletion.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.models.binaryData.PostProcessedBinaryModel
import com.ixlebex.pgfoundation.models.extensions.toSheet
import com.ixlebex.pgfoundation.models.extensions.toTags
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeHeaders
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.SheetResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.StringUtils
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetJson

import kotlinx.serialization.KSerializer

internal class SheetBlobApplier(
    private val globalObjectRepository: GlobalObjectRepositoryImpl,
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
) : BlobApplier<GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>>,
    BinariesDownloadable<GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>> {

    /**
     * Decodes the sync response shape: current holds sheet models and deleted holds uid objects
     * for sheets.
     */
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>> =
        SheetResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>) {
        // With overwrite set, sheets and their tags are both cleared before anything from this
        // response is written, so only the response's current sheets remain afterwards.
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all Sheets/SheetTags due to overwrite flag")
            objectRepository.internalSheetRepository.deleteAll()
            objectRepository.internalSheetTagRepository.deleteAll()
        }

        val sheets = response.current.models.map { it.toSheet() }
        // Each sheet yields its own group of tags, and the groups are flattened only when they are
        // saved below.
        val sheetTags = response.current.models.lazyMap { it.toTags() }
        val deletedUids = response.deleted.uids.map { it.id }

        // Binaries are queued before the sheets are saved
        queueBinaries(response)

        objectRepository.internalSheetRepository.saveFromServer(sheets)
        // Deletion runs after the save, so a uid listed in both current and deleted ends up
        // removed.
        objectRepository.internalSheetRepository.delete(deletedUids)
        // Tags are replaced, not merged: every tag of a sheet that was saved or deleted is dropped
        // before the new set is written. For example, if sheet A held tags x and y and now arrives
        // with only y, both are removed and y is written back.
        objectRepository.internalSheetTagRepository.deleteBySheetUids(sheets.map { it.uid } + deletedUids)
        objectRepository.internalSheetTagRepository.saveFromServer(sheetTags.flatten())
    }

    /**
     * Builds the ACM scopes header value by joining the project's scopes with commas, so [a, b]
     * becomes "a,b". The single() call requires exactly one project entry for the uid.
     */
    private fun acmScopesForProject(projectUid: ProjectUid): String {
        return globalObjectRepository
            .internalProjectListRepository
            .getByUid(projectUid)
            .single()
            .projectScope
            .joinToString(",")
    }

    /**
     * Maps one sheet to its downloads. The URL joins the region and environment domain suffixes
     * with the region's path segments, and the decoded URN is URL-encoded so it fits into a single
     * path segment.
     */
    private fun SheetJson.toBinaryData(
        acmScopes: String,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion,
    ): List<ExtractedBinary> {
        // Built once and reused by both the sheet entry and the PDF entry, so both requests carry
        // the same group check flag and project scopes.
        val headers = RequestHeaders.Headers.Builder()
            .addHeader(ForgeHeaders.ACM_CHECK_GROUPS, "true")
            .addHeader(ForgeHeaders.ACM_SCOPES, acmScopes)
            .build()

        // The main binary is stored as <uid>.pug, and its thumbnail <uid>_t.png is listed as a
        // post-processed output. Every entry built here starts as DISABLED.
        val sheetBinary = ExtractedBinary(
            downloadUrl = "https://cdn${region.domainSuffix}${environment.domainSuffix}.derivative.evrinex.com/" +
                "derivativeservice/v2/${region.pathSegments}" +
                "derivatives/" +
                StringUtils.urlencode(pugUrn.asDecoded),
            headers = headers,
            projectBinaryFilePath = ProjectBinaryFilePath("${uid.uidString}.pug"),
            ownerId = uid.uidString,
            type = BinaryType.SHEET,
            userCreatedAt = createdAt,
            priority =
            if (isCurrent) {
                // Sheets in the current set get their own priority tier, and all other sheets fall
                // back to DEFAULT.
                BinaryDownloadPriority.CURRENT_SET
            } else {
                BinaryDownloadPriority.DEFAULT
            },
            status = BinaryDownloadStatus.DISABLED,
            postProcessedBinaries = listOf(
                PostProcessedBinaryModel(
                    filename = "${uid.uidString}_t.png",
                    type = BinaryType.SHEET_THUMBNAIL,
                    status = BinaryDownloadStatus.DISABLED,
                )
            ),
        )

        return mutableListOf(sheetBinary).apply {
            // Revit uploads also get a PDF derivative
            if (uploadFileName.endsWith(".rvt", ignoreCase = true)) {
                // The extension check ignores case, so "A.RVT" also matches. This entry is saved
                // as <uid>.pdf and reuses the same headers.
                val sheetPDFBinary = ExtractedBinary(
                    downloadUrl = "https://cdn${region.domainSuffix}${environment.domainSuffix}.derivative.evrinex.com/" +
                        "derivativeservice/v2/${region.pathSegments}" +
                        "derivatives/" +
                        StringUtils.urlencode(pdfUrn.asDecoded),
                    headers = headers,
                    projectBinaryFilePath = ProjectBinaryFilePath("${uid.uidString}.pdf"),
                    ownerId = uid.uidString,
                    type = BinaryType.SHEET_PDF,
                    userCreatedAt = createdAt,
                    priority =
                    if (isCurrent) {
                        // PDF priority follows the same isCurrent rule as the sheet binary but
                        // uses PDF-specific tiers.
                        BinaryDownloadPriority.CURRENT_SET_PDF
                    } else {
                        BinaryDownloadPriority.NON_CURRENT_SET_PDF
                    },
                    status = BinaryDownloadStatus.DISABLED,
                )
                add(sheetPDFBinary)
            }
        }
    }

    override fun extractBinaries(
        response: GGStandardDownloadSyncResponseJson<SheetJson, UidObjectJson<SheetUid>>,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion,
    ): List<ExtractedBinary> {
        // Scopes are looked up once per response, not once per sheet.
        val acmScopes = acmScopesForProject(projectUid)

        // Only current models produce binaries, and deleted uids yield none. Each sheet adds one
        // or two entries, so three sheets with one .rvt upload give four.
        return response
            .current
            .models
            .flatMap { sheet -> sheet.toBinaryData(acmScopes, environment, region) }
            .also {
                Logging.debug("PGFSheets", "Downloading Sheet Binaries: ${it.joinToString(separator = "\n")}")
            }
    }

    override fun onSyncFinished() {
        // The orphan query runs even when there is no downloader. If binaryResourceDownloader is
        // null, the count is logged but nothing is deleted.
        val binaries = objectRepository.binaryDataRepository.orphanedSheetBinaries().list()
        Logging.debug("PGFSheets", "Deleting ${binaries.size} orphaned Sheets binaries")
        binaryResourceDownloader?.deleteBinaries(binaries)
    }
}

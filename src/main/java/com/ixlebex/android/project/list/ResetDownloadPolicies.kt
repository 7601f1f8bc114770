/*
 * Resets a project's binary download policies from a chosen set of download options. The options
 * are converted to their per-project form. Each of nine download categories is then mapped to the
 * name of its chosen option, and the whole map goes to the project component's download option
 * helper in one call.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.toProjectBinaryDownloadOption
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType

internal suspend fun ProjectListFragment.resetDownloadPolicies(
    options: BinaryDownloadOptions,
    uid: String,
) {
    val projectBinaryDownloadOptions = options.toProjectBinaryDownloadOption()

    // The project component is looked up by wrapping the plain uid string in a ProjectUid.
    app.getProjectComponent(
        ProjectUid(uid),
    )
        .binaryResourceDownloader
        .binaryDownloadOptionHelper
        .resetPolicies(
            mapOf(
                BinaryDownloadOptionType.SHEETS
                    to projectBinaryDownloadOptions.sheetsOption.name,
                BinaryDownloadOptionType.FILES
                    to projectBinaryDownloadOptions.filesOption.name,
                BinaryDownloadOptionType.PHOTOS
                    to projectBinaryDownloadOptions.photosOption.name,
                BinaryDownloadOptionType.SNAPSHOTS
                    to projectBinaryDownloadOptions.snapshotsOption.name,
                BinaryDownloadOptionType.SUBMITTAL_ATTACHMENTS
                    to projectBinaryDownloadOptions.submittalAttachmentsOption.name,
                BinaryDownloadOptionType.ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS
                    to (projectBinaryDownloadOptions.issuesActiveReferencesAndAttachmentsOption?.name ?: ""),
                BinaryDownloadOptionType.FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS
                    to (projectBinaryDownloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption?.name ?: ""),
                BinaryDownloadOptionType.RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS
                    to (projectBinaryDownloadOptions.rFisOfficialResponseReferencesAndAttachmentsOption?.name ?: ""),
                BinaryDownloadOptionType.SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS
                    to (projectBinaryDownloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption?.name ?: ""),
            )
        )
}

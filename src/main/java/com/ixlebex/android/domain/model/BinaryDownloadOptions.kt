package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.downloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.IssuesActiveReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.ProjectBinaryDownloadOption
import com.ixlebex.pgfoundation.downloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.downloadOptions.SnapshotsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption

/**
 * This maps the flags back to option enums. A set flag becomes ALL, or FINAL_RESPONSE for
 * submittal attachments, and a clear flag becomes NONE. isSelectAll is never read here, since it
 * follows from the four separate flags.
 */
fun BinaryDownloadOptions.toProjectBinaryDownloadOption(): ProjectBinaryDownloadOption {
    return ProjectBinaryDownloadOption(
        filesOption = if (documentOptions.shouldEnqueueBinaries) FilesOption.ALL else FilesOption.NONE,
        photosOption = photoOptions.scope.photosOption,
        sheetsOption = when {
            // This branch must stay ahead of the current-only check, which would otherwise also
            // match and turn ALL into CURRENT.
            sheetOptions.shouldEnqueueCurrentBinaries && sheetOptions.shouldEnqueueNotCurrentBinaries -> SheetsOption.ALL
            // A not-current flag without the current flag has no matching value and falls through
            // to NONE.
            sheetOptions.shouldEnqueueCurrentBinaries -> SheetsOption.CURRENT
            else -> SheetsOption.NONE
        },
        snapshotsOption = if (snapshotOptions.shouldEnqueueBinaries) SnapshotsOption.ALL else SnapshotsOption.NONE,
        submittalAttachmentsOption = if (submittalAttachmentsOptions.shouldEnqueueBinaries) SubmittalAttachmentsOption.FINAL_RESPONSE else SubmittalAttachmentsOption.NONE,
        issuesActiveReferencesAndAttachmentsOption = if (issuesActiveReferencesAndAttachmentsOption.shouldEnqueueBinaries) IssuesActiveReferencesAndAttachmentsOption.ALL else IssuesActiveReferencesAndAttachmentsOption.NONE,
        formsInProgressInReviewReferencesAndAttachmentsOption = if (formsInProgressInReviewReferencesAndAttachmentsOption.shouldEnqueueBinaries) FormsInProgressInReviewReferencesAndAttachmentsOption.ALL else FormsInProgressInReviewReferencesAndAttachmentsOption.NONE,
        rFIsOfficialResponseReferencesAndAttachmentsOption = if (rfisOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries) RFIsOfficialResponseReferencesAndAttachmentsOption.ALL else RFIsOfficialResponseReferencesAndAttachmentsOption.NONE,
        submittalsOfficialResponseReferencesAndAttachmentsOption = if (submittalsOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries) SubmittalsOfficialResponseReferencesAndAttachmentsOption.ALL else SubmittalsOfficialResponseReferencesAndAttachmentsOption.NONE
    )
}

/*
 * Holds one chosen setting for each kind of project content to download, as a single immutable
 * value with generated equality, copy and toString.
 */
package com.ixlebex.pgfoundation.downloadOptions

data class ProjectBinaryDownloadOption
constructor(
    val filesOption: FilesOption,
    val photosOption: PhotosOption,
    val sheetsOption: SheetsOption,
    val snapshotsOption: SnapshotsOption,
    val submittalAttachmentsOption: SubmittalAttachmentsOption,
    val issuesActiveReferencesAndAttachmentsOption: IssuesActiveReferencesAndAttachmentsOption? = null,
    val formsInProgressInReviewReferencesAndAttachmentsOption: FormsInProgressInReviewReferencesAndAttachmentsOption? = null,
    val rFisOfficialResponseReferencesAndAttachmentsOption: RFIsOfficialResponseReferencesAndAttachmentsOption? = null,
    val submittalsOfficialResponseReferencesAndAttachmentsOption: SubmittalsOfficialResponseReferencesAndAttachmentsOption? = null
)

/*
 * Declares the per-project store of binary download preferences. Each select method returns the
 * current choice for one category of downloadable content as its own option type. resetPolicy
 * overwrites the stored policy for one category, given as a BinaryDownloadOptionType and a raw
 * policy string.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.downloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.IssuesActiveReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.PhotosOption
import com.ixlebex.pgfoundation.downloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.downloadOptions.SnapshotsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption

interface ProjectBinaryDownloadOptionsRepository {
    fun selectPhotosOption(): PhotosOption
    fun selectSheetsOption(): SheetsOption
    fun selectFilesOption(): FilesOption
    fun selectFormsInProgressInReviewReferencesAndAttachmentsOption(): FormsInProgressInReviewReferencesAndAttachmentsOption
    fun selectIssuesActiveReferencesAndAttachmentsOption(): IssuesActiveReferencesAndAttachmentsOption
    fun selectRFIsOfficialResponseReferencesAndAttachmentsOption(): RFIsOfficialResponseReferencesAndAttachmentsOption
    fun selectSnapshotsOption(): SnapshotsOption
    fun selectSubmittalAttachmentsOption(): SubmittalAttachmentsOption
    fun selectSubmittalsOfficialResponseReferencesAndAttachmentsOption(): SubmittalsOfficialResponseReferencesAndAttachmentsOption

    /**
     * The policy is passed as the raw string that the select methods later decode into the
     * matching option type. A value that does not decode leaves the reader to fall back to that
     * category's default.
     */
    fun resetPolicy(type: BinaryDownloadOptionType, policy: String)
}

/*
 * Builds BinaryDownloadOptions either from per-project-type defaults or from the values held in a
 * ProjectBinaryDownloadOptionsRepository. Both public entry points gather the same nine foundation
 * enum options and pass them to one private builder. The builder converts each enum to the flag
 * form used by BinaryDownloadOptions and also derives the select-all flag from the four
 * reference-and-attachment options. Each call returns a new value, and the methods keep no state
 * between calls.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.downloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.IssuesActiveReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.PhotosOption
import com.ixlebex.pgfoundation.downloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.downloadOptions.SnapshotsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import javax.inject.Inject

@UserScope
class BinaryDownloadOptionsFactory @Inject constructor(
    val userFlags: UserFlags
){

    /**
     * The sheets and photos defaults depend only on whether the project type is BUILD, the files
     * default receives the full project type, and the remaining six groups use fixed defaultValue
     * constants. The concrete defaults are defined by the foundation enums.
     */
    fun generateDefaultOptions(projectType: ProjectType): BinaryDownloadOptions {
        return buildBinaryDownloadOptions(
            sheetsOption = SheetsOption.defaultValue(projectType == ProjectType.BUILD),
            filesOption = FilesOption.defaultValue(projectType),
            photosOption = PhotosOption.defaultValue(projectType == ProjectType.BUILD),
            snapshotsOption = SnapshotsOption.defaultValue,
            submittalAttachmentsOption = SubmittalAttachmentsOption.defaultValue,
            issuesActiveReferencesAndAttachmentsOption = IssuesActiveReferencesAndAttachmentsOption.defaultValue,
            formsInProgressInReviewReferencesAndAttachmentsOption = FormsInProgressInReviewReferencesAndAttachmentsOption.defaultValue,
            rFIsOfficialResponseReferencesAndAttachmentsOption = RFIsOfficialResponseReferencesAndAttachmentsOption.defaultValue,
            submittalsOfficialResponseReferencesAndAttachmentsOption = SubmittalsOfficialResponseReferencesAndAttachmentsOption.defaultValue
        )
    }

    /**
     * Calls each of the nine repository selectors once and converts the results as they are.
     * Nothing is written back to the repository.
     */
    fun getStoredOptions(optionsRepository: ProjectBinaryDownloadOptionsRepository): BinaryDownloadOptions {
        return buildBinaryDownloadOptions(
            sheetsOption = optionsRepository.selectSheetsOption(),
            filesOption = optionsRepository.selectFilesOption(),
            photosOption = optionsRepository.selectPhotosOption(),
            snapshotsOption = optionsRepository.selectSnapshotsOption(),
            submittalAttachmentsOption = optionsRepository.selectSubmittalAttachmentsOption(),
            issuesActiveReferencesAndAttachmentsOption = optionsRepository.selectIssuesActiveReferencesAndAttachmentsOption(),
            formsInProgressInReviewReferencesAndAttachmentsOption = optionsRepository.selectFormsInProgressInReviewReferencesAndAttachmentsOption(),
            rFIsOfficialResponseReferencesAndAttachmentsOption = optionsRepository.selectRFIsOfficialResponseReferencesAndAttachmentsOption(),
            submittalsOfficialResponseReferencesAndAttachmentsOption = optionsRepository.selectSubmittalsOfficialResponseReferencesAndAttachmentsOption(),
        )
    }

    /**
     * Converts enums to flags. For sheets, CURRENT sets only the current flag, ALL sets both flags
     * and NONE sets neither. Any FilesOption other than ALL and any submittal option other than
     * FINAL_RESPONSE become false. For photos, single throws NoSuchElementException when no
     * PhotoOptionsScope has the given photosOption, and IllegalArgumentException when several do.
     * Select-all requires all four reference options to be ALL. For example, issues ALL, forms
     * ALL, RFIs ALL and submittals NONE gives false.
     */
    private fun buildBinaryDownloadOptions(
        sheetsOption: SheetsOption,
        filesOption: FilesOption,
        photosOption: PhotosOption,
        snapshotsOption: SnapshotsOption,
        submittalAttachmentsOption: SubmittalAttachmentsOption,
        issuesActiveReferencesAndAttachmentsOption: IssuesActiveReferencesAndAttachmentsOption,
        formsInProgressInReviewReferencesAndAttachmentsOption: FormsInProgressInReviewReferencesAndAttachmentsOption,
        rFIsOfficialResponseReferencesAndAttachmentsOption: RFIsOfficialResponseReferencesAndAttachmentsOption,
        submittalsOfficialResponseReferencesAndAttachmentsOption: SubmittalsOfficialResponseReferencesAndAttachmentsOption,
    ) = BinaryDownloadOptions(
        sheetOptions = BinaryDownloadOptions.SheetOptions(
            shouldEnqueueCurrentBinaries = sheetsOption != SheetsOption.NONE,
            shouldEnqueueNotCurrentBinaries = sheetsOption == SheetsOption.ALL,
        ),
        documentOptions = BinaryDownloadOptions.DocumentOptions(
            shouldEnqueueBinaries = filesOption == FilesOption.ALL,
        ),
        photoOptions = BinaryDownloadOptions.PhotoOptions(
            scope = PhotoOptionsScope.values().single { it.photosOption == photosOption },
        ),
        snapshotOptions = BinaryDownloadOptions.SnapshotOptions(
            shouldEnqueueBinaries = snapshotsOption == SnapshotsOption.ALL,
        ),
        submittalAttachmentsOptions = BinaryDownloadOptions.SubmittalAttachmentsOptions(
            shouldEnqueueBinaries = submittalAttachmentsOption == SubmittalAttachmentsOption.FINAL_RESPONSE,
        ),
        selectAllReferencesAndAttachmentsOption = BinaryDownloadOptions.SelectAllReferencesAndAttachmentsOption(
            isSelected = issuesActiveReferencesAndAttachmentsOption == IssuesActiveReferencesAndAttachmentsOption.ALL
                    && formsInProgressInReviewReferencesAndAttachmentsOption == FormsInProgressInReviewReferencesAndAttachmentsOption.ALL
                    && rFIsOfficialResponseReferencesAndAttachmentsOption == RFIsOfficialResponseReferencesAndAttachmentsOption.ALL
                    && submittalsOfficialResponseReferencesAndAttachmentsOption == SubmittalsOfficialResponseReferencesAndAttachmentsOption.ALL
        ),
        issuesActiveReferencesAndAttachmentsOption = BinaryDownloadOptions.IssuesActiveReferencesAndAttachmentsOption(
            shouldEnqueueBinaries = issuesActiveReferencesAndAttachmentsOption == IssuesActiveReferencesAndAttachmentsOption.ALL,
        ),
        formsInProgressInReviewReferencesAndAttachmentsOption = BinaryDownloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption(
            shouldEnqueueBinaries = formsInProgressInReviewReferencesAndAttachmentsOption == FormsInProgressInReviewReferencesAndAttachmentsOption.ALL,
        ),
        rfisOfficialResponseReferencesAndAttachmentsOption = BinaryDownloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption(
            shouldEnqueueBinaries = rFIsOfficialResponseReferencesAndAttachmentsOption == RFIsOfficialResponseReferencesAndAttachmentsOption.ALL,
        ),
        submittalsOfficialResponseReferencesAndAttachmentsOption = BinaryDownloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption(
            shouldEnqueueBinaries = submittalsOfficialResponseReferencesAndAttachmentsOption == SubmittalsOfficialResponseReferencesAndAttachmentsOption.ALL,
        ),
    )

}

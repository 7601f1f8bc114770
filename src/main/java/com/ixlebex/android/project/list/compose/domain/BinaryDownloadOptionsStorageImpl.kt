/*
 * Implements the download options storage on top of the per-project context that is looked up from
 * the foundation context by project uid. Reads and defaults are both built by the injected
 * factory: stored options come from the project's repository, and defaults depend only on the
 * project type. A save turns the options into a map from each option type to the chosen option's
 * name. It then hands that map to the project's download option helper so its policies are reset.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.model.toProjectBinaryDownloadOption
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.FILES
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.PHOTOS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.SHEETS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.SNAPSHOTS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType.SUBMITTAL_ATTACHMENTS
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

class BinaryDownloadOptionsStorageImpl @Inject constructor(
    private val pgFoundationContext: PGFoundationContext,
    private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
) : BinaryDownloadOptionsStorage {
    /**
     * Needs no project context, so it works for a project that has no stored options yet.
     */
    override fun getDefault(projectType: ProjectType): BinaryDownloadOptions =
        binaryDownloadOptionsFactory.generateDefaultOptions(projectType)

    /**
     * Builds a new project uid and context lookup on every call, and the factory reads from that
     * project's binary download options repository.
     */
    override fun get(
        projectUid: String
    ) = binaryDownloadOptionsFactory.getStoredOptions(
            pgFoundationContext
                .projectContext(ProjectUid(projectUid))
                .objectRepository
                .projectBinaryDownloadOptionsRepository
        )

    override fun save(
        projectUid: String,
        downloadOptions: BinaryDownloadOptions
    ) {
        // If the project has no binary resource downloader, or the downloader has no option
        // helper, the safe calls skip the whole reset and nothing reports it.
        pgFoundationContext.projectContext(ProjectUid(projectUid)).binaryResourceDownloader?.binaryDownloadOptionHelper?.resetPolicies(
            downloadOptions.toProjectBinaryDownloadOption().let {
                // Each of the nine option types gets an entry. The four reference-and-attachment
                // options can be null and are then sent as an empty string, so every key is always
                // present.
                mapOf<BinaryDownloadOptionType, String>(
                    SHEETS to it.sheetsOption.name,
                    FILES to it.filesOption.name,
                    PHOTOS to it.photosOption.name,
                    SNAPSHOTS to it.snapshotsOption.name,
                    SUBMITTAL_ATTACHMENTS to it.submittalAttachmentsOption.name,
                    ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS to it.issuesActiveReferencesAndAttachmentsOption?.name.orEmpty(),
                    FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS to it.formsInProgressInReviewReferencesAndAttachmentsOption?.name.orEmpty(),
                    RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS to it.rFisOfficialResponseReferencesAndAttachmentsOption?.name.orEmpty(),
                    SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS to it.submittalsOfficialResponseReferencesAndAttachmentsOption?.name.orEmpty(),
                )
            }
        )
    }
}

package com.ixlebex.pgfoundation.domain.models.binaryData

import com.ixlebex.pgfoundation.domain.ProjectType

enum class BinaryDownloadOptionType {
    FILES,
    PHOTOS,
    SHEETS,
    SNAPSHOTS,
    SUBMITTAL_ATTACHMENTS,
    ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS,
    FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS,
    RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS,
    SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS;

    /**
     * This when has no else branch, so adding an entry fails to compile until its project types
     * are listed. SNAPSHOTS is IXLEBEX-only. FILES and every attachment or reference option are
     * BUILD-only.
     */
    fun supportedProjectTypes(): Set<ProjectType> = when (this) {
        FILES -> setOf(ProjectType.BUILD)
        PHOTOS -> setOf(ProjectType.IXLEBEX, ProjectType.BUILD)
        SHEETS -> setOf(ProjectType.IXLEBEX, ProjectType.BUILD)
        SNAPSHOTS -> setOf(ProjectType.IXLEBEX)
        SUBMITTAL_ATTACHMENTS -> setOf(ProjectType.BUILD)
        ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS -> setOf(ProjectType.BUILD)
        FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS -> setOf(ProjectType.BUILD)
        RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS -> setOf(ProjectType.BUILD)
        SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS -> setOf(ProjectType.BUILD)
    }

    companion object {
        /**
         * Returns entries in declaration order.
         */
        fun allCases(): List<BinaryDownloadOptionType> =
            BinaryDownloadOptionType.entries

    }
}

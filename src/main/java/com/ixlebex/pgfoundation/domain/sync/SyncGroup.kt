package com.ixlebex.pgfoundation.domain.sync

/**
 * The user-facing area a download sync state key belongs to, used to name what has updates
 * waiting. Declaration order is the order groups are listed in.
 */
enum class SyncGroup {
    SHEETS,
    CORRESPONDENCE,
    ANNOTATIONS,
    DOCUMENTS,
    ISSUES,
    PHOTOS,
    RFIS,
    SUBMITTALS,
    MEETING_MINUTES,
    ASSETS,
    PROGRESS,
    SCHEDULE,
    COMMON,
    FORMS,
    SPECS,
    PACKAGES,
    LOCATIONS,
    PROJECT_USER,
    COMPANIES,
    ROLES,
    ;

    /**
     * The service whose endpoints sync this group (as DownloadTask names them); null for COMMON,
     * whose keys belong to several services.
     */
    val serviceOwner: BuildBESyncService?
        get() = when (this) {
            SHEETS -> BuildBESyncService.SHEETS
            CORRESPONDENCE -> BuildBESyncService.CORRESPONDENCE
            ANNOTATIONS -> BuildBESyncService.AV2
            DOCUMENTS -> BuildBESyncService.DOCS
            ISSUES -> BuildBESyncService.ISSUES
            PHOTOS -> BuildBESyncService.PHOTOS
            RFIS -> BuildBESyncService.RFIS
            SUBMITTALS -> BuildBESyncService.SUBMITTALS
            MEETING_MINUTES -> BuildBESyncService.MEETINGS
            ASSETS -> BuildBESyncService.ASSETS
            PROGRESS -> BuildBESyncService.PROGRESS_TRACKING
            SCHEDULE -> BuildBESyncService.SCHEDULE
            COMMON -> null
            FORMS -> BuildBESyncService.FORMS
            SPECS -> BuildBESyncService.SPECS
            PACKAGES -> BuildBESyncService.PACKAGES
            LOCATIONS -> BuildBESyncService.LOCATIONS
            PROJECT_USER, COMPANIES, ROLES -> BuildBESyncService.ADMIN
        }
}

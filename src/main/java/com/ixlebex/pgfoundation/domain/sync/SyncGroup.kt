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
}

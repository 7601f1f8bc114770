package com.ixlebex.pgfoundation.feature.admin

/**
 * Each value names one area that an entitlement check can ask about.
 */
public enum class EntitlementType {
    ASSETS,
    CORRESPONDENCE,
    DOCUMENTS,
    FORMS,
    MEETINGS,
    ISSUES,
    HOME,
    PHOTOS,

    /**
     * This is photo view restricted to locations only.
     */
    PHOTOS_RESTRICTED,
    PROGRESS,
    RFI,
    SHEETS,
    SUBMITTALS,
    TEAM,
    SCHEDULE,
    LOCATIONS,
    SPECS
}

package com.evrinex.analyticslib

/**
 * Available filter types for specifications
 */
enum class SpecificationsFilterType(val rawValue: String) {
    /**
     * 'version_set' and 'issuance_date' keep underscores, matching the lowercased constant names.
     */
    CODE("code"),
    VERSION_SET("version_set"),
    ISSUANCE_DATE("issuance_date")
}

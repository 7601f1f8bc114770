/*
 * Project feature categories used as featureName. analyticsName lowercases the constant name, so
 * RFIS reports as rfis; renaming a constant changes the reported value.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

enum class ProjectUserInteractionFeatureType {
    ASSETS,
    DOCUMENTS,
    FORMS,
    ISSUES,
    LOCATIONS,
    MEETINGS,
    MARKUPS,
    PHOTOS,
    RFIS,
    SCHEDULING,
    SHEETS,
    SUBMITTALS,
    VIEWING,
    GENERAL;

    val analyticsName: String
        get() = name.lowercase()
}

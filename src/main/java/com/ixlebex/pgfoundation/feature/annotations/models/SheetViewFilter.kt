/*
 * Holds the settings for which annotations a sheet view shows, as an immutable data class whose
 * defaults show locations and link badges and hide everything else.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.IssuesAnnotationFilter
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter

data class SheetViewFilter(
    val isHideEverything: Boolean = false,
    val hasPersonalMarkups: Boolean = false,
    val hasPublishedMarkups: Boolean = false,
    val showCalibrations: Boolean = false,
    val showLocations: Boolean = true,
    val markupTypeFilters: List<PgbsType> = emptyList(),
    val exemptedAnnotationUids: List<AnnotationUid> = emptyList(),
    val progressTrackingFilter: ProgressTrackingFilter? = null,
    val issuesAnnotationFilter: IssuesAnnotationFilter? = null,
    val assetsFilter: AssetFilterModel? = null,
    val linkBadges: Boolean = true,
    val usingElephantFilesViewer: Boolean = false
) {
    /**
     * True only when a markup source flag, an issues filter or at least one markup type is set;
     * calibration, location, exemption, progress and asset settings are not counted, so a default
     * instance returns false.
     */
    fun isFilterSet(): Boolean {
        return hasPersonalMarkups || hasPublishedMarkups || isIssuesFilterEnabled() || markupTypeFilters.isNotEmpty()
    }

    /**
     * Any non-null progress filter counts, whatever its contents.
     */
    fun isProgressTrackingModeActive(): Boolean {
        return progressTrackingFilter != null
    }

    /**
     * Presence alone enables issues filtering, which also makes isFilterSet true.
     */
    fun isIssuesFilterEnabled(): Boolean {
        return issuesAnnotationFilter != null
    }
}

/*
 * Translates each photo referencer type into the navigation source reported to the analytics
 * library.
 */
package com.ixlebex.android.photos.extensions

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType

internal fun PhotoReferencerType.toAnalyticsLibNavigationSource(): NavigationSource {
    // The when has no else branch, so any new PhotoReferencerType constant must be mapped here
    // before this compiles.
    return when (this) {
        PhotoReferencerType.ASSET -> NavigationSource.ASSET
        // Field reports and forms are reported as the same FORM source.
        PhotoReferencerType.FIELD_REPORT -> NavigationSource.FORM
        PhotoReferencerType.FORM -> NavigationSource.FORM
        PhotoReferencerType.GALLERY -> NavigationSource.GALLERY
        PhotoReferencerType.ISSUE -> NavigationSource.ISSUE_LOG
        // Markup photos are attributed to the sheet screen.
        PhotoReferencerType.MARKUP -> NavigationSource.SHEET
        PhotoReferencerType.MEETING -> NavigationSource.MEETINGS
        PhotoReferencerType.MEETING_ITEM -> NavigationSource.MEETINGS
        PhotoReferencerType.RFI -> NavigationSource.RFI
        PhotoReferencerType.SUBMITTAL -> NavigationSource.SUBMITTALS
        // PROJECTHUB has no dedicated navigation source and is reported as UNKNOWN.
        PhotoReferencerType.PROJECTHUB -> NavigationSource.UNKNOWN
        PhotoReferencerType.SCHEDULE_ACTIVITY -> NavigationSource.SCHEDULE
        PhotoReferencerType.SCHEDULES -> NavigationSource.SCHEDULE
        PhotoReferencerType.CORRESPONDENCE -> NavigationSource.CORRESPONDENCE
    }
}

/*
 * Maps each ReferrerType to the analytics NavigationSource for where navigation began. The `when`
 * has no `else`, so every constant must be listed and a new one fails to compile until it is
 * mapped.
 */
package com.ixlebex.android.domain.extensions

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.domain.references.ReferrerType

fun ReferrerType.toNavigationSource() : NavigationSource {
    return when(this) {
        ReferrerType.ACS_SUBMITTAL -> NavigationSource.SUBMITTALS
        ReferrerType.ASSET_SYSTEM, ReferrerType.ASSET -> NavigationSource.ASSET
        ReferrerType.CORRESPONDENCE -> NavigationSource.CORRESPONDENCE
        // Field reports and forms, together with their items, all report FORM, so analytics cannot
        // tell them apart.
        ReferrerType.FIELD_REPORT, ReferrerType.FIELD_REPORT_ITEM -> NavigationSource.FORM
        ReferrerType.FORM, ReferrerType.FORM_ITEM -> NavigationSource.FORM
        ReferrerType.ISSUE -> NavigationSource.ISSUE_LOG
        // MARKUP, PLAN_TASK, SCHEDULE_ACTIVITY and UNDEFINED all report UNKNOWN.
        ReferrerType.MARKUP -> NavigationSource.UNKNOWN
        ReferrerType.MEETING, ReferrerType.MEETING_ITEM -> NavigationSource.MEETINGS
        ReferrerType.PHOTO -> NavigationSource.GALLERY
        ReferrerType.PLAN_TASK -> NavigationSource.UNKNOWN
        ReferrerType.RFI -> NavigationSource.RFI
        ReferrerType.SCHEDULE_ACTIVITY -> NavigationSource.UNKNOWN
        ReferrerType.UNDEFINED -> NavigationSource.UNKNOWN
    }
}

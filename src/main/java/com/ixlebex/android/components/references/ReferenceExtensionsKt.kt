package com.ixlebex.android.components.references

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.ACS_ISSUE
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.ACS_RFI
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.ACS_SUBMITTAL
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.ASSET
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.ASSET_SYSTEM
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.FIELD_REPORT
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.FORM
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.MARKUP
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.MEETING
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.MEETING_ITEM
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.PHOTO
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.PLAN_TASK
import com.ixlebex.android.analytics.ReferenceAnalytics.ReferenceSource.SCHEDULE_ACTIVITY
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType

/**
 * Convert a [ReferrerType] to its [ReferenceSource] analytics source.
 *
 * @throws NotImplementedError for [ReferrerType.FIELD_REPORT_ITEM]
 * @throws IllegalStateException if no source is mapped for the [ReferrerType]
 */
fun ReferrerType.toReferenceSource(): ReferenceSource {
    // The else branch turns an unmapped ReferrerType into a runtime IllegalStateException, not a
    // compile error. ISSUE and RFI map to the ACS_ prefixed sources.
    return when (this) {
        ReferrerType.PHOTO -> PHOTO
        ReferrerType.ACS_SUBMITTAL -> ACS_SUBMITTAL
        ReferrerType.ISSUE -> ACS_ISSUE
        ReferrerType.ASSET -> ASSET
        ReferrerType.ASSET_SYSTEM -> ASSET_SYSTEM
        ReferrerType.FIELD_REPORT -> FIELD_REPORT
        ReferrerType.FORM -> FORM
        ReferrerType.FIELD_REPORT_ITEM -> TODO()
        ReferrerType.RFI -> ACS_RFI
        ReferrerType.MARKUP -> MARKUP
        ReferrerType.MEETING -> MEETING
        ReferrerType.MEETING_ITEM -> MEETING_ITEM
        ReferrerType.SCHEDULE_ACTIVITY -> SCHEDULE_ACTIVITY
        ReferrerType.PLAN_TASK -> PLAN_TASK
        else -> {
            // should never get here unless we are implementing a new ReferrerType
            throw IllegalStateException("Not yet implemented reference source for referrer type ${this.name}")
        }
    }
}

/**
 * Resolve a [ReferrerType] to its string id, used by [toDisplayString]
 *
 * @throws IllegalStateException if no string is mapped for the [ReferrerType]
 */
@StringRes
fun ReferrerType.toDisplayStringRes(): Int {
    // FIELD_REPORT and FIELD_REPORT_ITEM are not listed, so both fall to the else branch and throw
    // IllegalStateException.
    return when (this) {
        ReferrerType.PHOTO -> R.string.referencer_name_photo
        ReferrerType.ACS_SUBMITTAL -> R.string.referencer_name_submittal
        ReferrerType.ISSUE -> R.string.referencer_name_issue
        ReferrerType.ASSET -> R.string.referencer_name_asset
        ReferrerType.ASSET_SYSTEM -> R.string.referencer_name_system
        ReferrerType.FORM -> R.string.referencer_name_forms
        ReferrerType.RFI -> R.string.referencer_name_rfi
        ReferrerType.MARKUP -> R.string.referencer_name_markup
        ReferrerType.MEETING -> R.string.referencer_name_meeting
        ReferrerType.MEETING_ITEM -> R.string.referencer_name_meeting_item
        ReferrerType.SCHEDULE_ACTIVITY -> R.string.referencer_name_schedule_activity
        ReferrerType.PLAN_TASK -> R.string.referencer_name_schedule_workplan_task
        else -> {
            // should never get here unless we are implementing a new ReferrerType
            throw IllegalStateException("Not yet implemented for referrer type ${this.name}")
        }
    }
}

/**
 * Convert a [ReferenceType] to a string for showing name of the reference to the user.
 */
fun ReferenceType.toDisplayString(context: Context): String {
    // Unlike the ReferrerType version, this never throws. Any unlisted ReferenceType shows an em
    // dash.
    return when (this) {
        ReferenceType.ACS_RFI -> R.string.reference_rfi
        ReferenceType.ASSET -> R.string.reference_asset
        ReferenceType.FORM -> R.string.reference_form
        ReferenceType.FORM_FIELD -> R.string.reference_form_field
        ReferenceType.ISSUE -> R.string.reference_issue
        ReferenceType.PHOTO -> R.string.reference_photo
        ReferenceType.DOCUMENT -> R.string.reference_document
        ReferenceType.ACS_SUBMITTAL -> R.string.reference_submittal
        ReferenceType.MEETING_ITEM -> R.string.referencer_name_meeting_item
        ReferenceType.SHEETS -> R.string.reference_sheet
        else -> R.string.em_dash
    }.let { context.getString(it) }
}

/**
 * Check if this [ReferenceType] has a reference picker for the end-user
 */
fun ReferenceType.hasReferencePicker(): Boolean {
    // Not every type with a display name gets a picker. ACS_SUBMITTAL, FORM_FIELD and MEETING_ITEM
    // return false.
    return when (this) {
        ReferenceType.ACS_RFI,
        ReferenceType.ASSET,
        ReferenceType.FORM,
        ReferenceType.ISSUE,
        ReferenceType.PHOTO,
        ReferenceType.DOCUMENT,
        ReferenceType.SHEETS -> true
        else -> false
    }
}

/**
 * Wraps [toDisplayStringRes] and translates it with the Resources class
 */
fun ReferrerType.toDisplayString(resources: Resources): String {
    // This throws the same IllegalStateException as toDisplayStringRes for unmapped types such as
    // FIELD_REPORT.
    return resources.getString(this.toDisplayStringRes())
}

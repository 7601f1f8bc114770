/*
 * Maps form statuses to the strings carried in storage and JSON, and to the label and colors shown
 * for each. statusFrom turns a raw value into a Status, and displayString, displayColor and
 * acsDisplayColor pick resources by status.
 */
package com.ixlebex.android.core.forms

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.ixlebex.android.domain.forms.Constants.FormStatusJson
import com.ixlebex.core.R

/**
 * A form's status; wireValue is how the database and JSON carry it. OTHER stands for any value
 * not listed here.
 */
enum class Status(val wireValue: String) {
    DRAFT(FormStatusJson.STATUS_DRAFT),
    SUBMITTED(FormStatusJson.STATUS_SUBMITTED),
    IN_REVIEW(FormStatusJson.STATUS_IN_REVIEW),
    ARCHIVED(FormStatusJson.STATUS_ARCHIVED),
    DISCARDED(FormStatusJson.STATUS_DISCARDED),
    OTHER("other");

    /**
     * Always the non-expanded label, since the expansion flag keeps its default of false.
     */
    @StringRes
    fun displayString(): Int = displayStringFrom(this)

    @ColorRes
    fun displayColor(): Int = when (this) {
        DRAFT -> R.color.yellow_orange_300
        SUBMITTED -> R.color.green_500
        IN_REVIEW -> R.color.autodesk_blue_500
        ARCHIVED, DISCARDED, OTHER -> R.color.pg_gray_light
    }

    /**
     * A second palette of badge colors; as in displayColor, ARCHIVED, DISCARDED and OTHER share
     * one gray.
     */
    @ColorRes
    fun acsDisplayColor(): Int = when (this) {
        DRAFT -> R.color.badge_color_yellow500
        SUBMITTED -> R.color.badge_color_green500
        IN_REVIEW -> R.color.badge_color_blue500
        ARCHIVED, DISCARDED, OTHER -> R.color.badge_color_charcoal300
    }

    /**
     * statusFrom skips OTHER while scanning, so OTHER comes only from the fallback; null, for
     * example, matches no wireValue and yields OTHER.
     */
    companion object {
        /**
         * Null and unknown values give OTHER.
         */
        @JvmStatic
        fun statusFrom(wireValue: String?): Status =
            values().firstOrNull { it != OTHER && it.wireValue == wireValue } ?: OTHER

        /**
         * With status expansion, drafts read "in progress" and submitted forms "closed".
         */
        @JvmStatic
        @StringRes
        fun displayStringFrom(status: Status, isStatusExpansionEnabled: Boolean = false): Int =
            when (status) {
                DRAFT -> if (isStatusExpansionEnabled) {
                    R.string.field_reports_status_tag_draft_as_in_progress
                } else R.string.field_reports_status_tag_draft
                SUBMITTED -> if (isStatusExpansionEnabled) {
                    R.string.field_reports_status_tag_closed
                } else R.string.field_reports_status_tag_submitted
                IN_REVIEW -> R.string.field_reports_status_tag_in_review
                ARCHIVED -> R.string.field_reports_status_tag_archived
                // DISCARDED gets the same unknown label as OTHER.
                DISCARDED, OTHER -> R.string.unknown
            }
    }
}

package com.ixlebex.android.core.forms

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

    @StringRes
    fun displayString(): Int = displayStringFrom(this)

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
                DISCARDED, OTHER -> R.string.unknown
            }
    }
}

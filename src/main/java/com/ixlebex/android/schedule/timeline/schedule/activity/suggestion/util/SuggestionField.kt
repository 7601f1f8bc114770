/*
 * Lists the five fields that can appear in a suggestion's before/after list, each holding a plain
 * title resource and a colon-suffixed label resource. title picks one of the two and defaults to
 * the colon form. The constants are declared in the same order in which changedAndUnchanged emits
 * its entries.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util

import androidx.annotation.StringRes
import com.ixlebex.android.schedule.R

enum class SuggestionField(
    @StringRes val titleRes: Int,
    @StringRes val titleColonRes: Int
) {
    START_DATE(
        R.string.schedule_activity_details_start_date,
        R.string.suggestion_attribute_start_date
    ),
    FINISH_DATE(
        R.string.schedule_activity_details_finish_date,
        R.string.suggestion_attribute_finish_date
    ),
    PERCENT_COMPLETE(
        R.string.schedule_activity_details_percent_complete,
        R.string.suggestion_attribute_percent_complete
    ),
    DURATION(
        R.string.schedule_activity_details_duration,
        R.string.suggestion_attribute_duration
    ),
    REMAINING_DURATION(
        R.string.schedule_activity_details_remaining_duration,
        R.string.suggestion_attribute_remaining_duration
    );

    /**
     * Calling it without an argument returns titleColonRes; pass false to get the plain heading.
     */
    @StringRes
    fun title(withColon: Boolean = true): Int {
        return if (withColon) {
            titleColonRes
        } else {
            titleRes
        }
    }
}

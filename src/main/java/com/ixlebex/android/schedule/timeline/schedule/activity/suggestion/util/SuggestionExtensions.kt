/*
 * Turns schedule suggestion models into display data: a string resource and badge colour per
 * status, and a list of before/after entries for start date, finish date, percent complete,
 * duration and remaining duration, in that order. changedAndUnchanged builds that list by calling
 * addDateChange twice, handling percent inline and calling addDurationChange twice, and changed
 * filters the result down to Changed entries. The number helpers turn floats into localized
 * strings through Resources, and the calendar helpers build UTC calendars from AbsoluteDateTime
 * values. The only shared state is the precompiled non-digit regex.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util

import android.content.res.Resources
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.schedule.ScheduleExtensions.toIntPercentage
import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesCreateModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.toScheduleSuggestionModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

object SuggestionExtensions {

    private val nonNumericRegex = Regex("\\D") // Match everything __NOT__ a number

    /**
     * Delegates to the status type, so both receivers always map to the same resource.
     */
    fun ScheduleSuggestionStatus.statusTitle(): Int {
        return status.statusTitle()
    }

    /**
     * UNKNOWN reuses the in-review title. The when has no else branch, so a new enum value will
     * not compile until it is mapped here.
     */
    fun ScheduleSuggestionStatusType.statusTitle(): Int {
        return when (this) {
            ScheduleSuggestionStatusType.UNKNOWN ->
                R.string.schedule_activity_suggestion_status_in_review
            ScheduleSuggestionStatusType.IN_REVIEW ->
                R.string.schedule_activity_suggestion_status_in_review
            ScheduleSuggestionStatusType.MITIGATED ->
                R.string.schedule_activity_suggestion_status_mitigated
            ScheduleSuggestionStatusType.APPROVED ->
                R.string.schedule_activity_suggestion_status_allowed
        }
    }

    fun ScheduleSuggestionStatus.statusColor(): AlloyBadge.BadgeColor {
        return status.statusColor()
    }

    /**
     * Colours mirror statusTitle: UNKNOWN and IN_REVIEW share yellow, so they look identical in
     * the badge.
     */
    fun ScheduleSuggestionStatusType.statusColor(): AlloyBadge.BadgeColor {
        return when (this) {
            ScheduleSuggestionStatusType.UNKNOWN ->
                AlloyBadge.BadgeColor.Yellow500
            ScheduleSuggestionStatusType.IN_REVIEW ->
                AlloyBadge.BadgeColor.Yellow500
            ScheduleSuggestionStatusType.MITIGATED ->
                AlloyBadge.BadgeColor.Purple500
            ScheduleSuggestionStatusType.APPROVED ->
                AlloyBadge.BadgeColor.Green500
        }
    }

    // Returns only the fields that changed
    fun ScheduleSuggestionModel.changed(res: Resources): List<SuggestionFieldChange.Changed> {
        // Order follows changedAndUnchanged, so entries keep the fixed field order with unchanged
        // fields removed.
        return changedAndUnchanged(res).filterIsInstance<SuggestionFieldChange.Changed>()
    }

    // Returns both changed and unchanged fields
    fun ScheduleSuggestionModel.changedAndUnchanged(res: Resources): List<SuggestionFieldChange> {
        // The list always ends up with exactly five entries, one per field, because each step
        // below adds exactly one entry whatever the inputs.
        val attr = this.attributes
        val changes = mutableListOf<SuggestionFieldChange>()

        changes.addDateChange(
            res,
            SuggestionField.START_DATE,
            attr.startDateBefore,       // Plan start date (before change)
            attr.actualStartDateBefore, // Actual start date (before change)
            attr.startDateAfter,        // Plan start date (after change)
            attr.actualStartDateAfter   // Actual start date (after change)
        )

        changes.addDateChange(
            res,
            SuggestionField.FINISH_DATE,
            attr.endDateBefore,
            attr.actualEndDateBefore,
            attr.endDateAfter,
            attr.actualEndDateAfter
        )

        val beforePercent: Float? = attr.completionPercentageBefore
        val afterPercent: Float? = attr.completionPercentageAfter
        // Changed means both sides are present and differ as whole percentages. Otherwise the
        // present value is shown, preferring after, or null when both are missing.
        if (beforePercent == null || afterPercent == null || beforePercent.isEqualPercentage(afterPercent)) {
            changes.add(
                SuggestionFieldChange.Unchanged(
                    SuggestionField.PERCENT_COMPLETE,
                    (afterPercent ?: beforePercent)?.percentageString(res)
                )
            )
        } else {
            changes.add(
                SuggestionFieldChange.Changed(
                    field = SuggestionField.PERCENT_COMPLETE,
                    before = beforePercent.percentageString(res),
                    after = afterPercent.percentageString(res)
                )
            )
        }

        changes.addDurationChange(
            res,
            SuggestionField.DURATION,
            attr.durationBefore,
            attr.durationAfter
        )

        changes.addDurationChange(
            res,
            SuggestionField.REMAINING_DURATION,
            attr.remainingDurationBefore,
            attr.remainingDurationAfter
        )

        return changes
    }

    /**
     * The actual date takes precedence over the planned one on each side. For example, with
     * actualBefore null, before set to a planned date and actualAfter set, the entry is Changed,
     * with a plain planned date before and a date marked " A" after.
     */
    private fun MutableList<SuggestionFieldChange>.addDateChange(
        resources: Resources,
        field: SuggestionField,
        before: AbsoluteDateTime?,
        actualBefore: AbsoluteDateTime?,
        after: AbsoluteDateTime?,
        actualAfter: AbsoluteDateTime?
    ) {
        val beforeActualComplete = actualBefore ?: before
        val afterActualComplete = actualAfter ?: after
        // Returns null only for a null date; an actual date goes through the
        // schedule_activity_date format with " A" as its second argument.
        val formattedDate = { date: AbsoluteDateTime?, isActual: Boolean ->
            if (date != null) {
                if (isActual) {
                    resources.getString(
                        R.string.schedule_activity_date,
                        date.toDateOnly(),
                        " A"
                    )
                } else {
                    date.toDateOnly()
                }
            } else {
                null
            }
        }
        // If either side has no date at all, the entry is Unchanged and shows the after side when
        // present. Here the actual marker is set when either side has an actual date, regardless
        // of which side supplied the shown value.
        if (beforeActualComplete == null || afterActualComplete == null) {
            val unchangedValue = afterActualComplete ?: beforeActualComplete
            add(
                SuggestionFieldChange.Unchanged(
                    field,
                    formattedDate(unchangedValue, actualBefore != null || actualAfter != null)
                )
            )
            return
        }
        // There is no equality test, so two present dates always give a Changed entry even if they
        // format the same. The non-null assertions cannot fail because both dates were checked
        // above.
        val changedValue = SuggestionFieldChange.Changed(
            field = field,
            before = formattedDate(beforeActualComplete, actualBefore != null)!!,
            after = formattedDate(afterActualComplete, actualAfter != null)!!
        )
        add(changedValue)
    }

    private fun MutableList<SuggestionFieldChange>.addDurationChange(
        resources: Resources,
        field: SuggestionField,
        before: Float?,
        after: Float?
    ) {
        // As with percent complete, a missing side makes the entry Unchanged with the other
        // value.
        if (before == null || after == null) {
            add(SuggestionFieldChange.Unchanged(field, (after ?: before)?.daysString(resources)))
            return
        }
        // As with dates, two present values always make a Changed entry; unlike percent complete,
        // equal values are not folded into Unchanged.
        add(
            SuggestionFieldChange.Changed(
                field = field,
                before = before.daysString(resources),
                after = after.daysString(resources)
            )
        )
    }

    // Returns both changed and unchanged fields of a locally created model
    fun SuggestUpdatesCreateModel.changedAndUnchanged(res: Resources): List<SuggestionFieldChange> {
        // Converts the locally built model and reuses the same comparison, so both kinds of model
        // yield identically shaped lists.
        return this.toScheduleSuggestionModel().changedAndUnchanged(res)
    }

    /**
     * The rounded value serves as both the plural selector and the format argument; for example,
     * 2.5 rounds to 3 and selects the plural form for 3. roundToInt throws on NaN.
     */
    fun Float.daysString(resources: Resources): String {
        return resources.getQuantityString(
            R.plurals.schedule_activity_details_duration_days,
            this.roundToInt(),
            this.roundToInt()
        )
    }

    fun Float.percentageString(resources: Resources): String {
        return resources.getString(
            R.string.schedule_activity_details_percentage,
            this.toIntPercentage
        )
    }

    /**
     * A null other always compares unequal. Equality uses the whole-percentage conversion, not the
     * raw floats.
     */
    fun Float.isEqualPercentage(other: Float?): Boolean {
        return other != null && other.toIntPercentage == this.toIntPercentage
    }

    /**
     * Compares truncated values, so 2.1 and 2.9 count as equal. Two nulls are equal, and one null
     * against a value is not.
     */
    fun Float?.isEqualInt(other: Float?): Boolean {
        return ((other == null && this == null) || (other != null && this != null && other.toInt() == this.toInt()))
    }

    /**
     * Drops every non-digit, including a minus sign and a decimal point, so "-1.5d" gives 15.
     * Input with no digits, or with too many digits for an Int, gives null.
     */
    fun String.filterNonNumeric(): Int? {
        return nonNumericRegex.replace(this, "")
            .toIntOrNull() // return null instead of throwing if no numbers found
    }

    /**
     * A new instance on every call, so callers can mutate the result freely.
     */
    private fun utcCalendar(): Calendar {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    }

    fun AbsoluteDateTime.toUtcCalendar(): Calendar {
        return utcCalendar().apply {
            time = Date(unixMillis())
        }
    }

    /**
     * Keeps the receiver's UTC time of day and replaces only year, month and day with the local
     * calendar's values. A null receiver starts from the current instant. For example, 23:30 UTC
     * on the 3rd with a local calendar on the 5th gives 23:30 UTC on the 5th.
     */
    fun AbsoluteDateTime?.applyLocalCalendarDate(
        localCalendar: Calendar
    ): Calendar {
        return (this?.toUtcCalendar() ?: utcCalendar()).apply {
            set(
                localCalendar[Calendar.YEAR],
                localCalendar[Calendar.MONTH],
                localCalendar[Calendar.DAY_OF_MONTH]
            )
        }
    }
}

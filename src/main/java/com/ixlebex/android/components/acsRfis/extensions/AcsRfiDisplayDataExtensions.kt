/*
 * Turns RFI values (identifiers, priority and impact enums, discipline and category lists,
 * date-times) into localized display strings from Android `Resources`, falling back to the
 * "unspecified" string resource when a value is null or empty. The two list formatters show the
 * title of the entry with the lowest enum ordinal when there is exactly one entry, and switch to a
 * count template when there are more. The date helpers reparse the `AbsoluteDateTime` database
 * string with `SimpleDateFormat` and reformat it, returning the caller's placeholder for null. A
 * time-zone reinterpretation helper and a null-to-zero millis helper complete the set.
 */
package com.ixlebex.android.components.acsRfis.extensions

import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.components.R
import com.ixlebex.core.R as CoreR
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A null id becomes the unspecified string only when `resources` is passed, otherwise an empty
 * string, and the "#" prefix is always added. So "42" gives "#42", and null with no resources
 * gives just "#".
 */
fun String?.toDisplayIdentifierString(resources: Resources? = null): String {
    val id = this ?: resources?.getString(R.string.rfi_unspecified) ?: ""
    return "#$id"
}

fun String?.toDisplayString(resources: Resources): String {
    return this ?: resources.getString(R.string.rfi_unspecified)
}

fun List<RfiDiscipline>?.disciplinesToString(resources: Resources): String {
    return if (this?.isNotEmpty() == true) {
        val listSize = this.size
        // `minByOrNull` on a non-empty list never returns null, so the `!!` holds. The lowest
        // ordinal decides which title a single-entry list shows.
        val topDiscipline = this.minByOrNull { it.ordinal }!!
        var displayString = resources.getString(
            topDiscipline.titleResId
        )
        // More than one discipline is shown as a count instead of a single title
        if (listSize != 1) {
            // For a list of two disciplines this returns the truncated template filled with 2, in
            // place of any title.
            displayString = resources.getString(
                R.string.rfi_user_list_truncated_discipline_template,
                listSize
            )
        }
        displayString
    } else {
        // Both a null list and an empty list reach this branch.
        resources.getString(R.string.rfi_unspecified)
    }
}

/**
 * The `when` has no `else` branch, so it must cover every `RfiDiscipline` constant. Adding a
 * constant to the enum stops compilation until it is mapped here.
 */
@get:StringRes
val RfiDiscipline.titleResId: Int
    get() {
        return when (this) {
            RfiDiscipline.ARCHITECTURAL -> CoreR.string.rfi_discipline_architectural
            RfiDiscipline.CIVIL_SITE -> CoreR.string.rfi_discipline_civil_site
            RfiDiscipline.CONCRETE -> CoreR.string.rfi_discipline_concrete
            RfiDiscipline.ELECTRICAL -> CoreR.string.rfi_discipline_electrical
            RfiDiscipline.EXTERIOR_ENVELOPE -> CoreR.string.rfi_discipline_exterior_envelope
            RfiDiscipline.FIRE_PROTECTION -> CoreR.string.rfi_discipline_fire_protection
            RfiDiscipline.INTERIOR_FINISHES -> CoreR.string.rfi_discipline_interior_finishes
            RfiDiscipline.LANDSCAPING -> CoreR.string.rfi_discipline_landscaping
            RfiDiscipline.MASONRY -> CoreR.string.rfi_discipline_masonry
            RfiDiscipline.MECHANICAL -> CoreR.string.rfi_discipline_mechanical
            RfiDiscipline.PLUMBING -> CoreR.string.rfi_discipline_plumbing
            RfiDiscipline.STRUCTURAL -> CoreR.string.rfi_discipline_structural
            // OTHER and UNSPECIFIED reuse the shared generic strings rather than
            // discipline-specific ones.
            RfiDiscipline.OTHER -> CoreR.string.rfi_other
            RfiDiscipline.UNSPECIFIED -> CoreR.string.rfi_unspecified
            RfiDiscipline.BMS -> CoreR.string.rfi_discipline_bms
            RfiDiscipline.ELECTRICAL_SUBSTATION -> CoreR.string.rfi_discipline_electrical_substation
            RfiDiscipline.SECURITY -> CoreR.string.rfi_discipline_security
            RfiDiscipline.AUDIO_VISUAL -> CoreR.string.rfi_discipline_audio_visual
            RfiDiscipline.FOOD_SERVICE -> CoreR.string.rfi_discipline_food_service
            RfiDiscipline.FIRE_ALARM -> CoreR.string.rfi_discipline_fire_alarm
            RfiDiscipline.POWER_SYSTEMS -> CoreR.string.rfi_discipline_power_systems
            RfiDiscipline.DSI -> CoreR.string.rfi_discipline_dsi
            RfiDiscipline.SIGNAGE -> CoreR.string.rfi_discipline_signage
            RfiDiscipline.PATHWAYS -> CoreR.string.rfi_discipline_pathways
            RfiDiscipline.CABLING -> CoreR.string.rfi_discipline_cabling
            RfiDiscipline.NETWORKS -> CoreR.string.rfi_discipline_networks
            RfiDiscipline.DAS -> CoreR.string.rfi_discipline_das
            RfiDiscipline.LIGHTING -> CoreR.string.rfi_discipline_lighting
            RfiDiscipline.VERTICAL_TRANSPORTATION -> CoreR.string.rfi_discipline_vertical_transportation
            RfiDiscipline.ROOFING -> CoreR.string.rfi_discipline_roofing
        }
    }

/**
 * Returns the enum's `reportFilterValue` unchanged, with no localization.
 */
fun RfiDiscipline.toReportString(): String = reportFilterValue

/**
 * Follows the same rules as `disciplinesToString`, but takes a single entry's text from
 * `RfiCategory.toDisplayString`.
 */
fun List<RfiCategory>?.categoriesToString(resources: Resources): String {
    return if (this?.isNotEmpty() == true) {
        val listSize = this.size
        val topCategory = this.minByOrNull { it.ordinal }!!
        var displayString = topCategory.toDisplayString(resources)
        // More than one category is shown as a count instead of a single title
        if (listSize != 1) {
            displayString = resources.getString(
                R.string.rfi_user_list_truncated_categories_template,
                listSize
            )
        }
        displayString
    } else {
        resources.getString(R.string.rfi_unspecified)
    }
}

/**
 * Any category not listed here falls to `else` and shows as unspecified.
 */
fun RfiCategory.toDisplayString(resources: Resources): String {
    return when (this) {
        RfiCategory.CODE_COMPLIANCE -> resources.getString(R.string.rfi_category_code_compliance)
        RfiCategory.CONSTRUCTABILITY -> resources.getString(R.string.rfi_category_constructability)
        RfiCategory.DESIGN_COORDINATION -> resources.getString(R.string.rfi_category_design_coordination)
        RfiCategory.DOCUMENTATION_CONFLICT -> resources.getString(R.string.rfi_category_documentation_conflict)
        RfiCategory.DOCUMENTATION_INCOMPLETE -> resources.getString(R.string.rfi_category_documentation_incomplete)
        RfiCategory.FIELD_CONDITION -> resources.getString(R.string.rfi_category_field_condition)
        RfiCategory.OTHER -> resources.getString(R.string.rfi_other)
        else -> resources.getString(R.string.rfi_unspecified)
    }
}

/**
 * The receiver is nullable, so both null and any priority other than HIGH, LOW or NORMAL reach the
 * `else` branch.
 */
fun RfiPriority?.toDisplayString(resources: Resources): String {
    return when (this) {
        RfiPriority.HIGH -> resources.getString(R.string.rfi_high)
        RfiPriority.LOW -> resources.getString(R.string.rfi_low)
        RfiPriority.NORMAL -> resources.getString(R.string.rfi_normal)
        else -> resources.getString(R.string.rfi_unspecified)
    }
}

/**
 * Null, or any constant other than YES, NO or UNKNOWN, shows as unspecified.
 */
fun RfiCostImpact?.toDisplayString(resources: Resources): String {
    return when (this) {
        RfiCostImpact.YES -> resources.getString(R.string.rfi_yes)
        RfiCostImpact.NO -> resources.getString(R.string.rfi_no)
        RfiCostImpact.UNKNOWN -> resources.getString(R.string.rfi_unknown)
        else -> resources.getString(R.string.rfi_unspecified)
    }
}

/**
 * Uses the same mapping as cost impact, sharing the same yes, no and unknown strings.
 */
fun RfiScheduleImpact?.toDisplayString(resources: Resources): String {
    return when (this) {
        RfiScheduleImpact.YES -> resources.getString(R.string.rfi_yes)
        RfiScheduleImpact.NO -> resources.getString(R.string.rfi_no)
        RfiScheduleImpact.UNKNOWN -> resources.getString(R.string.rfi_unknown)
        else -> resources.getString(R.string.rfi_unspecified)
    }
}

fun AbsoluteDateTime?.toMonthDayYearString(placeHolderString: String): String {
    var displayDate = placeHolderString
    if (this != null) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // `DateFormat.parse(String)` reads only the leading fields matching the pattern and
        // ignores any trailing characters such as milliseconds. It throws `ParseException` if the
        // string does not begin in this shape.
        val date = dateFormat.parse(this.databaseString())
        // Both formatters use the default time zone, so the wall-clock fields pass through
        // unchanged. `M/d` drops leading zeros, so month 3, day 5 prints as "3/5/" followed by the
        // year.
        val dateDisplayFormat = SimpleDateFormat("M/d/yyyy", Locale.getDefault())
        displayDate = dateDisplayFormat.format(date)
    }
    return displayDate
}

fun AbsoluteDateTime?.toDayMonthYearString(placeHolderString: String): String {
    var displayDate = placeHolderString
    if (this != null) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = dateFormat.parse(this.databaseString())
        // `MMMM` prints the full month name in the default locale, and `dd` zero-pads the day. In
        // an English locale, month 3, day 5 prints as "March 05, " followed by the year.
        val dateDisplayFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        displayDate = dateDisplayFormat.format(date)
    }
    return displayDate
}

fun AbsoluteDateTime.convertDueDateToTimeZone(
    projectTimeZone: String?
): AbsoluteDateTime {
    // With no project zone, UTC is used, so the resulting instant matches the stored text read as
    // UTC.
    val formatUtc = ZoneId.of("UTC")

    // The trailing `'Z'` is matched as a literal, so the parsed text carries no offset and the
    // formatter's zone supplies it. The stored wall-clock time is therefore reinterpreted as local
    // time in the project zone. For example, 09:00 with "America/New_York" becomes 14:00 UTC in
    // winter. An unknown zone id makes `ZoneId.of` throw.
    val dateTimeFormatter = DateTimeFormatter.ofPattern(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.US
    ).withZone(if (projectTimeZone != null) ZoneId.of(projectTimeZone) else formatUtc)

    // The text must match the pattern exactly, including the three millisecond digits, or
    // `ZonedDateTime.parse` throws `DateTimeParseException`.
    val convertedTime = ZonedDateTime.parse(this.databaseString(), dateTimeFormatter)

    return AbsoluteDateTime(convertedTime.toInstant())
}

/**
 * A null receiver returns 0, so callers cannot tell a missing time apart from the epoch itself.
 */
fun AbsoluteDateTime?.getUnixOrZero(): Long {
    return this?.unixMillis() ?: 0L
}

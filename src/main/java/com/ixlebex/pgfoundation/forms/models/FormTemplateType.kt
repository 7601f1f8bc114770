/*
 * Kind of form template; kotlinx serialization uses prefixed names such as
 * "pg.template_type.quality" instead of the constant names, so renaming a constant leaves the
 * stored form unchanged.
 */
package com.ixlebex.pgfoundation.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormTemplateType {
    @SerialName("undefined") UNDEFINED,
    @SerialName("pg.template_type.daily_report") DAILY_REPORT,
    @SerialName("pg.template_type.quality") QUALITY,
    @SerialName("pg.template_type.safety") SAFETY,
    @SerialName("pg.template_type.punchlist") PUNCHLIST,
    @SerialName("pg.template_type.commissioning") COMMISSIONING,
    @SerialName("pg.template_type.time_sheet") TIME_SHEET,
    @SerialName("pg.template_type.other") OTHER;

    companion object {
        /**
         * Every constant except UNDEFINED, in declaration order; a new constant is left out of
         * this list unless it is added here too.
         */
        val LIST_VIEWABLE = listOf(
            DAILY_REPORT,
            QUALITY,
            SAFETY,
            PUNCHLIST,
            COMMISSIONING,
            TIME_SHEET,
            OTHER
        )
    }
}

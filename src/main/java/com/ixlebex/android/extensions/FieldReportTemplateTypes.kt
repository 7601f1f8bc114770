/*
 * Pairs each field report template type key string with the string resource shown to the user for
 * it.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.R

/**
 * templateTypeString holds the dotted key string; readableString is an Android string resource id,
 * not text.
 */
enum class FieldReportTemplateTypes(val templateTypeString:String, val readableString:Int) {
    DAILY_REPORT("pg.template_type.daily_report", R.string.daily_report_template_type),
    QUALITY("pg.template_type.quality", R.string.quality_template_type),
    SAFETY("pg.template_type.safety", R.string.safety_template_type),
    PUNCHLIST("pg.template_type.punchlist", R.string.punchlist_template_type),
    COMMISSIONING("pg.template_type.commissioning", R.string.commissioning_template_type),
    TIME_SHEET("pg.template_type.time_sheet", R.string.time_sheet_template_type),
    OTHER("pg.template_type.other", R.string.other_template_type)
}

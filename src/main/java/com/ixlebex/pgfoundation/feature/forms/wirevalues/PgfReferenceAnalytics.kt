/*
 * Holds field-kind identifiers for reference analytics, each inlined at compile time as its exact
 * snake_case string.
 */
package com.ixlebex.pgfoundation.feature.forms.wirevalues

/**
 * Specific values as they exist on the wire
 */
object PgfReferenceAnalytics {
    const val SINGLE_SELECT = "single_select"
    const val TEXT = "text"
    const val ROLE_SELECTION = "role_selection"
    const val TRUE_FALSE = "true_false"
    const val YES_NO = "yes_no"
    const val DATE = "date"
    const val MULTI_SELECT = "multi_select"
    const val SIGNATURE = "signature"
    const val PLUS_MINUS = "plus_minus"
    const val NUMBER = "number"
    const val SINGLE_SELECT_DROPDOWN = "single_select_dropdown"
    const val PASS_FAIL = "pass_fail"
    const val COMPANY_SELECTION = "company_selection"
    const val PRESET_SELECTION = "preset_selection"
    /**
     * Its wire string is discipline_selection, not column_selection, and matching goes by the
     * string value.
     */
    const val COLUMN_SELECTION = "discipline_selection"
}

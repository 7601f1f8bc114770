package com.ixlebex.pgfoundation.feature.forms.wirevalues

object PgfDefaultAnswers {
    const val EMPTY_STRING = ""
    // For the single select form field: drop down uses empty string to represent no value, radio uses an impossible value.
    const val IMPOSSIBLE_STRING_VALUE = " "
    // Represents an empty answer in a SUBMITTED form instance. Note: EMPTY_STRING is used to represent an empty answer in a DRAFT.
    const val SUBMITTED_STRING_EMPTY_ANSWER = "-"

    /**
     * Only the submitted-form marker is reserved here. EMPTY_STRING and IMPOSSIBLE_STRING_VALUE
     * are not in this list.
     */
    val reservedList = listOf(SUBMITTED_STRING_EMPTY_ANSWER)
}

package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

/**
 * Maximum values for field validators.
 */
internal class FieldValidatorsMaximumValues {
  companion object {
    const val TEXT_FORM_NAME_MAX_LENGTH = 100

    const val TEXT_MAX_LENGTH = 8000

    const val INT_DIGITS_TOTAL_MAX = 15

    const val FLOAT_DIGITS_AFTER_DECIMAL_MAX = 5

    const val FLOAT_DIGITS_BEFORE_DECIMAL_MAX = 12

    /**
     * 12 before plus 5 after allows 17 digits, so this total can reject values that both side
     * limits accept.
     */
    const val FLOAT_DIGITS_TOTAL_MAX = 15

    const val DECIMAL_HOUR_DIGITS_BEFORE_DECIMAL_MAX = 6

    const val DECIMAL_HOUR_DIGITS_AFTER_DECIMAL_MAX = 2

    /**
     * Enforces the ENTIRE hour number, rather than decimal part.
     */
    const val DECIMAL_HOUR_DIGITS_TOTAL_MAX = 15

    const val WORKLOG_WORKERS_DIGITS_TOTAL_MAX = 6
  }
}

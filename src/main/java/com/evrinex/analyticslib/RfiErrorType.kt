/*
 * Five RFI error kinds, OTHER among them, each carrying its snake_case rawValue string.
 */
package com.evrinex.analyticslib

enum class RfiErrorType(val rawValue: String) {
    FIELD_REQUIRED("field_required"),
    STRING_IS_TOO_LONG("string_is_too_long"),
    NUMBER_NOT_AVAILABLE("number_not_available"),
    NUMBER_NOT_VALID("number_not_valid"),
    OTHER("other")
}

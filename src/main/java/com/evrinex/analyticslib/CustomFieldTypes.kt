package com.evrinex.analyticslib

/**
 * The types of custom fields.
 *
 * @property rawValue The raw string value of the custom field type.
 */
enum class CustomFieldTypes(val rawValue: String) {
    /**
     * Raw values are the lowercase names of each custom field type.
     */
    DROPDOWN("dropdown"),
    NUMERIC("numeric"),
    PARAGRAPH("paragraph"),
    TEXT("text"),
    DATE("date"),
    LIST("list")
}

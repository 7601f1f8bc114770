package com.evrinex.analyticslib

/**
 * The attributes of a custom field that can be edited
 *
 * @property rawValue The raw string value of the editable custom field.
 */
enum class EditableCustomFieldAttributes(val rawValue: String) {
    /**
     * These raw strings match EditableIssueFields TITLE and DESCRIPTION, but they belong to a
     * separate type.
     */
    TITLE("title"),
    DESCRIPTION("description")
}

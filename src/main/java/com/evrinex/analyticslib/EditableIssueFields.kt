package com.evrinex.analyticslib

/**
 * All the fields of an issue that can be edited.
 *
 * @property rawValue The raw string value of the editable issue.
 */
enum class EditableIssueFields(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, IS_PUBLISHED maps to "is_published".
     */
    IS_PUBLISHED("is_published"),
    TITLE("title"),
    STATUS("status"),
    TYPE("type"),
    CATEGORY("category"),
    DESCRIPTION("description"),
    ASSIGNEE("assignee"),
    START_DATE("start_date"),
    DUE_DATE("due_date"),
    LOCATION("location"),
    LOCATION_DETAILS("location_details"),
    ROOT_CAUSE("root_cause"),
    /**
     * Adding and removing a watcher are separate values, not one value with a flag.
     */
    WATCHER_ADDED("watcher_added"),
    WATCHER_REMOVED("watcher_removed"),
    /**
     * Custom-field entries carry a "cf_" prefix; for example, CF_DATE_TYPE maps to "cf_date_type".
     */
    CF_DROPDOWN_TYPE("cf_dropdown_type"),
    CF_TEXT_TYPE("cf_text_type"),
    CF_NUMERIC_TYPE("cf_numeric_type"),
    CF_PARAGRAPH_TYPE("cf_paragraph_type"),
    CF_DATE_TYPE("cf_date_type"),
    CF_LIST_TYPE("cf_list_type")
}

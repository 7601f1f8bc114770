/*
 * Pairs each issue-related operation kind with a @StringRes resource ID. A caller can show a
 * localized label by resolving resId, and the enum holds no other state or logic. Entries cover
 * the issue as a whole, single fields such as title, status, assignee, watcher, dates, location or
 * custom fields, and actions such as publish, report, markup, and removing form or form item
 * references.
 */
package com.ixlebex.android.components.issues.utils

import androidx.annotation.StringRes
import com.ixlebex.android.components.R

enum class IssueSyncOperationDescription(@StringRes val resId: Int) {
    ISSUE(R.string.issues_operation_description_issue),
    TITLE(R.string.issues_operation_description_title),
    STATUS(R.string.issues_operation_description_status),
    TYPE(R.string.issues_operation_description_type),
    DESCRIPTION(R.string.issues_operation_description_description),
    ASSIGNEE(R.string.issues_operation_description_assignee),
    WATCHER(R.string.issues_operation_description_watcher),
    LOCATION_DETAILS(R.string.issues_operation_description_location_details),
    LOCATION(R.string.issues_operation_description_location),
    GPS_LOCATION(R.string.issues_operation_description_gps_location),
    START_DATE(R.string.issues_operation_description_start_date),
    DUE_DATE(R.string.issues_operation_description_due_date),
    ROOT_CAUSE(R.string.issues_operation_description_root_cause),
    PUBLISH(R.string.issues_operation_description_publish),
    CUSTOM_FIELD(R.string.issues_operation_description_custom_field),
    REPORT(R.string.issues_operation_description_report),
    ISSUE_MARKUP(R.string.issues_operation_description_issue_markup),
    REMOVE_FORM_REFERENCE(R.string.issues_operation_description_remove_form_reference),
    REMOVE_FORM_ITEM_REFERENCE(R.string.issues_operation_description_remove_form_item_reference)
}

/*
 * Collects compile-time string constants for issues: short camel-case names such as projectUid and
 * isCreate, one fully qualified issues activity class name, and a date split character.
 */
package com.ixlebex.android.domain.issues

object IssuesConstants {
    const val SHEET_VIEWER = "sheetView"
    const val IS_CREATE = "isCreate"
    const val FROM_DEEPLINK = "fromDeepLink"
    const val PROJECT_UID = "projectUid"
    const val ISSUE_UID = "issueUid"
    const val TYPE_UID = "typeUid"
    const val LAUNCH_FLOW = "launchFlow"
    const val FORM_TYPE_UID = "formTypeUid"
    const val FORM_UID = "formUid"
    const val OPEN_BY = "openBy"
    const val OPENED_FROM_PLACEMENT = "openedFromPlacement"
    const val REQUESTED_LOCATION_UID = "locationUid"
    const val GEO_LOCATION = "geoLocation"
    /**
     * Held as a string, so the class is named without a compile-time reference to it.
     */
    const val ISSUES_ACTIVITY_PKG = "com.ixlebex.android.issues.IssuesActivity"
    const val FINISH_ON_BACK_PRESS = "shouldFinishOnBackPress"
    const val IS_ISSUE_ACTIVITY_CONTAINED = "isIssueActivityContained"
    const val REFERENCE_TYPE = "referenceType"
    const val REFERENCE_OTHER_ID = "referenceOtherId"
    const val ALLOW_REMOVE_REFERENCE = "allowRemoveReference"
    const val ISSUE_CREATION = "issueCreation"
    const val ISSUE_TYPE_CREATION = "issueTypeCreation"
    const val SHOW_TOOLBAR = "showToolbar"
    const val ISSUES_LOG = "issuesLog"

    /**
     * Splitting an ISO 8601 date-time on this leaves the date before it and the time after.
     */
    const val ABSOLUTE_DATE_SPLIT_CHAR = "T"
}

/*
 * Sends analytics events through a remote datasource that is injected through the constructor, and
 * holds the string names that callers use when they build those events. logEvent hands each event
 * straight to the datasource and adds nothing to it. The constants sit in the companion object, so
 * callers can read them without an instance. They fall into three groups: event names, summary
 * keys and parameter names.
 */
package com.ixlebex.android.projecthub.analytics

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import javax.inject.Inject

class ProjectHubAnalytics @Inject constructor(
        private val analytics: RemoteAnalyticsDatasource
) {

    /**
     * The event is forwarded unchanged, and the expression body returns whatever logAnalyticsEvent
     * returns.
     */
    fun logEvent(event: AnalyticsEvent) = analytics.logAnalyticsEvent(event)

    companion object {
        // Event names use a dotted pattern where variants extend a section's base name, e.g.
        // projecthub.recents.sheets.click becomes projecthub.recents.sheets.empty.click and
        // projecthub.recents.sheets.see_all.click.
        const val VIEWED = "projecthub.view"
        const val DOCUMENTS = "projecthub.recents.documents.click"
        const val RECENT_SHEETS = "projecthub.recents.sheets.click"
        const val SEE_ALL_RECENT_SHEETS = "projecthub.recents.sheets.see_all.click"
        const val ASSIGNED_WORK = "projecthub.assignedwork.click"
        const val FIELD_REPORT = "projecthub.assigned_field_reports.click"
        const val FIELD_REPORT_SEE_ALL = "projecthub.assigned_field_reports.see_all.click"
        const val DOCUMENTS_SEE_ALL = "projecthub.recents.documents.see_all.click"
        const val PHOTO_CAPTURE = "projecthub.photo.click"
        const val DOCUMENTS_EMPTY = "projecthub.recents.documents.empty.click"
        const val EMPTY_RECENT_SHEETS = "projecthub.recents.sheets.empty.click"
        const val ASSIGNED_EMPTY_WORK = "projecthub.assignedwork.empty.click"

        //Project
        const val YOUR_ONGOING_TASK = "your_ongoing_tasks"
        const val YOUR_OVERDUE_TASK = "your_overdue_tasks"
        const val YOUR_OPEN_RFIS = "your_open_rfis"
        const val YOUR_OVERDUE_RFIS = "your_overdue_rfis"
        const val YOUR_OPEN_SUBMITTALS = "your_open_submittals"
        const val YOUR_OVERDUE_SUBMITTALS = "your_overdue_submittals"
        const val OPEN_DRAFTS = "your_open_form_drafts"
        // These project_ keys mirror the your_ keys above one for one, except that open form
        // drafts has no project_ counterpart.
        const val PROJECT_ONGOING_TASK = "project_ongoing_tasks"
        const val PROJECT_OVERDUE_TASK = "project_overdue_tasks"
        const val PROJECT_OPEN_RFIS = "project_open_rfis"
        const val PROJECT_OVERDUE_RFIS = "project_overdue_rfis"
        const val PROJECT_OPEN_SUBMITTALS = "project_open_submittals"
        const val PROJECT_OVERDUE_SUBMITTALS = "project_overdue_submittals"

        //Analytics Events Params and Values
        const val TAG = "tag"
        const val TARGET = "target"
        const val PATH = "path"
        const val SHEET_INDEX = "sheet index"
        const val FILE_TYPE = "filetype"
        const val SUPPORTED_FILE = "supported_by_client"
        const val COUNT = "count"
        const val PROJECT = "project"
        const val UID = "uid"
    }
}

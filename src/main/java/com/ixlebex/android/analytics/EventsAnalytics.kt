/*
 * Holds the event names and property keys used for project and sheet history analytics, plus a
 * helper that namespaces RFI field names.
 */
package com.ixlebex.android.analytics

object EventsAnalytics {

    const val EVENTS_PROJECT_HISTORY_SELECT = "project.history.detail.view"
    const val EVENTS_PROJECT_HISTORY_DRILLDOWN = "project.history.event.view"

    const val EVENTS_SHEET_HISTORY_SELECT = "sheet.history.detail.view"
    const val EVENTS_SHEET_HISTORY_DRILLDOWN = "sheet.history.event.view"

    const val ANNOTATION = "annotation"
    const val ATTACHMENT = "attachment"
    const val ISSUE = "issue"
    const val RFI = "rfi"
    /**
     * Prefixes only the listed RFI field names, so title becomes rfi_title. Any other name,
     * including an empty one, is returned unchanged, so adding a field here changes what is logged
     * for it.
     */
    fun appendRfiString(event: String) = when (event) {
        "status_id",
        "answer",
        "question",
        "locked",
        "title",
        "sent_date",
        "created",
        "references",
        "assigned_to",
        "due_date" -> "${RFI}_$event"
        else -> event
    }
    const val SUB_LEVEL_EVENT = "sub_level_event"
    const val TOP_LEVEL_EVENT = "top_level_event"
    const val SHEET = "sheet"
    const val PROJECT = "project"
    const val SOURCE = "source"
    const val TARGET_UID = "target_UID"
    const val TYPE = "type"
    const val TARGET_TYPE = "target_type"
}

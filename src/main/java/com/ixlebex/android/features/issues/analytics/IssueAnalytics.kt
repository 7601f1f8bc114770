/*
 * Turns issue-related user actions into analytics events and sends each one through
 * RemoteAnalyticsDatasource.logEvent. Most public methods start from getProperties, which seeds a
 * fresh map with the project key. They then add keys for that action, taken from the companion
 * constants and the string forms of the nested enums, and pass the map with an event name. Nothing
 * is kept between calls, so each call builds and sends its own map. edit sends a generic edit
 * event and, for four edit kinds, also a separate follow-up event through private helpers.
 */
package com.ixlebex.android.features.issues.analytics

import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.helpers.TaskExportHelper
import java.util.HashMap

/**
 * Holds only the datasource and never changes it, so the same instance can be called for any
 * project or issue.
 */
class IssueAnalytics(
        private val analytics: RemoteAnalyticsDatasource
) {

    /**
     * The source is logged by toString, which gives the constant name, so DetailSource.popup is
     * sent as "popup".
     */
    fun view(projectUid: String, source: DetailSource) {
        val properties = getProperties(projectUid)
        properties[SOURCE] = source.toString()
        analytics.logEvent(VIEW, properties)
    }

    /**
     * The sheet and color keys are added only when non-null, so a missing value leaves the key out
     * instead of storing null. The source uses analyticsName, so CreationSource.TaskLog is logged
     * as "task_log", not "TaskLog".
     */
    fun create(projectUid: String, sheetUid: String?, color: String?, source: CreationSource) {
        val properties = getProperties(projectUid)
        if (sheetUid != null) {
            properties[SHEET] = sheetUid
        }
        if (color != null) {
            properties[COLOR] = color
        }
        properties[SOURCE] = source.analyticsName
        analytics.logEvent(CREATE, properties)
    }

    /**
     * Logs under the same event name as edit, with the edit type fixed to root_cause. It does not
     * go through edit, so it never triggers a follow-up event. A null project or title is stored
     * as a null value under its key.
     */
    fun editRootCause(projectUid: String?, taskUid: String, context: Context, rootCauseTitle: String?) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        properties[EDIT_TYPE] = Edit.root_cause.toString()
        properties[ISSUE] = taskUid
        properties[ROOT_CAUSE_TITLE] = rootCauseTitle
        analytics.logEvent(EDIT, properties)
    }

    fun edit(projectUid: String?, taskUid: String, context: Context, edit: Edit) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        properties[EDIT_TYPE] = edit.toString()
        properties[ISSUE] = taskUid
        analytics.logEvent(EDIT, properties)

        // The follow-up event carries only project and context. For example, Edit.delete first
        // logs "issue.edit" with edit=delete and the issue uid, then "issue.remove" without the
        // uid. Edits such as title or status log just the first event.
        when (edit) {
            Edit.master -> master(projectUid, context)
            Edit.unmaster -> unmaster(projectUid, context)
            Edit.delete -> remove(projectUid, context)
            Edit.archive -> archive(projectUid, context)
            else -> Unit
        }
    }

    /**
     * Reached only from edit for Edit.master, after the generic edit event has already been sent;
     * unmaster, archive and remove below follow the same pattern.
     */
    private fun master(projectUid: String?, context: Context) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        analytics.logEvent(MASTER, properties)
    }

    private fun unmaster(projectUid: String?, context: Context) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        analytics.logEvent(UNMASTER, properties)
    }

    fun copy(projectUid: String?, context: Context) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        analytics.logEvent(COPY, properties)
    }

    /**
     * The flag only selects the event name. Both variants carry nothing but the project key.
     */
    fun paste(projectUid: String?, pasteInPlace: Boolean) {
        val analyticsEvent = if (pasteInPlace) {
            PASTE_IN_PLACE
        } else {
            PASTE
        }
        analytics.logEvent(analyticsEvent, getProperties(projectUid))
    }

    private fun archive(projectUid: String?, context: Context) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        analytics.logEvent(ARCHIVE, properties)
    }

    private fun remove(projectUid: String?, context: Context) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        analytics.logEvent(REMOVE, properties)
    }

    /**
     * Unlike remove, this event includes the issue uid, so a cancellation can be matched to a
     * specific issue.
     */
    fun cancelRemove(projectUid: String, taskUid: String, context: Context) {
        val properties = getProperties(projectUid)
        properties[CONTEXT] = context.toString()
        properties[ISSUE] = taskUid
        analytics.logEvent(REMOVE_CANCEL, properties)
    }

    fun viewComments(projectUid: String) {
        analytics.logEvent(VIEW_COMMENTS, getProperties(projectUid))
    }

    fun viewRootCause(projectUid: String) {
        analytics.logEvent(VIEW_ROOT_CAUSE, getProperties(projectUid))
    }

    fun viewPopup(projectUid: String) {
        analytics.logEvent(VIEW_POPUP, getProperties(projectUid))
    }

    fun search(projectUid: String, query: String) {
        val properties = getProperties(projectUid)
        properties[TERM] = query
        analytics.logEvent(SEARCH_LIST, properties)
    }

    /**
     * The three other filter keys are always sent as "no", so each event reports only the
     * assigned-to-me state. For example, enabled=true sends by_assigned_to_me=yes, by_creator=no,
     * by_assignee=no and by_watching=no.
     */
    fun toggleAssignedToMe(projectUid: String, enabled: Boolean) {
        val properties = getProperties(projectUid)
        properties[BY_ASSIGNED_TO_ME] = (if (enabled) FilterEnabled.yes else FilterEnabled.no).toString()
        properties[BY_CREATOR] = FilterEnabled.no.toString()
        properties[BY_ASSIGNEE] = FilterEnabled.no.toString()
        properties[BY_WATCHING] = FilterEnabled.no.toString()
        analytics.logEvent(FILTER_ASSIGNED_TO_ME, properties)
    }

    /**
     * Builds a read-only map directly instead of using getProperties, so the count is turned into
     * text (12 becomes "12") and the report type is sent by constant name, such as
     * "search_results".
     */
    fun newReport(projectUid: String, issueCount: Int, type: ReportType) =
            analytics.logEvent(NEW_REPORT, mapOf(PROJECT to projectUid, COUNT to issueCount.toString(), TYPE to type.toString()))

    /**
     * Reuses the TYPE key, but here it holds the file type, such as "pdf", not the report scope.
     */
    fun generateReport(projectUid: String, issueCount: Int, fileType: ReportFileType) =
            analytics.logEvent(GENERATE_REPORT, mapOf(PROJECT to projectUid, COUNT to issueCount.toString(), TYPE to fileType.toString()))

    fun viewStamps(projectUid: String) =
            analytics.logEvent(VIEW_STAMPS, getProperties(projectUid))

    /**
     * The stamp events that take a StampDefault add its acronym and title through
     * addStampProperties; the others send only the project.
     */
    fun editStamp(projectUid: String, stamp: StampDefault) =
            analytics.logEvent(EDIT_STAMP, addStampProperties(getProperties(projectUid), stamp))

    fun updateStamp(projectUid: String, stamp: StampDefault) =
            analytics.logEvent(UPDATE_STAMP, addStampProperties(getProperties(projectUid), stamp))

    fun selectStamp(projectUid: String, stamp: StampDefault) =
            analytics.logEvent(SELECT_STAMP, addStampProperties(getProperties(projectUid), stamp))

    fun createStamp(projectUid: String, stamp: StampDefault) =
            analytics.logEvent(CREATE_STAMP, addStampProperties(getProperties(projectUid), stamp))

    fun newStamp(projectUid: String) =
            analytics.logEvent(NEW_STAMP, getProperties(projectUid))

    fun editStamps(projectUid: String) =
            analytics.logEvent(EDIT_STAMPS, getProperties(projectUid))

    fun reorderStamps(projectUid: String, stamp: StampDefault) =
            analytics.logEvent(REORDER_STAMPS, addStampProperties(getProperties(projectUid), stamp))

    fun deleteStamp(projectUid: String, stamp: StampDefault) =
            analytics.logEvent(DELETE_STAMP, addStampProperties(getProperties(projectUid), stamp))

    /**
     * USER_TYPE and TYPE share the key "type", so this event's type value is "user" or "group".
     * The three methods below build the same properties and differ only in the event name.
     */
    fun assigneeSelect(projectUid: String, issueUid: String, type: UserType) {
        val properties = getProperties(projectUid)
        properties[ISSUE] = issueUid
        properties[USER_TYPE] = type.toString()
        analytics.logEvent(ASSIGNEE_SELECT, properties)
    }

    fun assigneeDeselect(projectUid: String, issueUid: String, type: UserType) {
        val properties = getProperties(projectUid)
        properties[ISSUE] = issueUid
        properties[USER_TYPE] = type.toString()
        analytics.logEvent(ASSIGNEE_DESELECT, properties)
    }

    fun watcherSelect(projectUid: String, issueUid: String, type: UserType) {
        val properties = getProperties(projectUid)
        properties[ISSUE] = issueUid
        properties[USER_TYPE] = type.toString()
        analytics.logEvent(WATCHER_SELECT, properties)
    }

    fun watcherDeselect(projectUid: String, issueUid: String, type: UserType) {
        val properties = getProperties(projectUid)
        properties[ISSUE] = issueUid
        properties[USER_TYPE] = type.toString()
        analytics.logEvent(WATCHER_DESELECT, properties)
    }

    /**
     * The three single-issue sheet events go through sheetEvent and differ only in the event name
     * they pass in.
     */
    fun sheetSelected(projectUid: String, taskUid: String, sheetUid: String, context: Context) =
            sheetEvent(SHEET_SELECT, projectUid, taskUid, sheetUid, context)

    fun sheetAssociated(projectUid: String, taskUid: String, sheetUid: String, context: Context) =
            sheetEvent(SHEET_ADD, projectUid, taskUid, sheetUid, context)

    /**
     * sheetUid may be null here, in which case the sheet key is stored with a null value rather
     * than left out.
     */
    fun sheetDisassociated(projectUid: String, taskUid: String, sheetUid: String?, context: Context) =
            sheetEvent(SHEET_REMOVE, projectUid, taskUid, sheetUid, context)

    /**
     * The count of selected tasks is sent as text. Context is sent as its lowercased name, which
     * leaves the already-lowercase names, such as issue_log, unchanged.
     */
    fun batchSheetSelect(
            projectUid: String,
            sheetUid: String,
            context: Context,
            numOfTasks: Int) =
            analytics.logEvent(BATCH_SHEET_SELECT, getProperties(projectUid).apply {
                this[NUM_SELECTED] = numOfTasks.toString()
                this[CONTEXT] = context.name.lowercase()
                this[SHEET] = sheetUid
            })

    fun batchSheetAssociated(
            projectUid: String,
            sheetUid: String?,
            context: Context,
            numOfTasks: Int) =
            analytics.logEvent(BATCH_SHEET_ADD, getProperties(projectUid).apply {
                this[NUM_SELECTED] = numOfTasks.toString()
                this[CONTEXT] = context.name.lowercase()
                this[SHEET] = sheetUid
            })

    /**
     * Carries no sheet key, only the count of tasks and the context.
     */
    fun batchSheetDisassociated(
            projectUid: String,
            context: Context,
            numOfTasks: Int) =
            analytics.logEvent(BATCH_SHEET_REMOVE, getProperties(projectUid).apply {
                this[NUM_SELECTED] = numOfTasks.toString()
                this[CONTEXT] = context.name.lowercase()
            })

    /**
     * The first parameter is the event name chosen by the public caller. The issue uid, context
     * and sheet are added to the project map.
     */
    private fun sheetEvent(
            sheetEvent: String,
            projectUid: String,
            taskUid: String,
            sheetUid: String?,
            context: Context) =
            analytics.logEvent(sheetEvent, getProperties(projectUid).apply {
                this[ISSUE] = taskUid
                this[CONTEXT] = context.name.lowercase()
                this[SHEET] = sheetUid
            })

    /**
     * LocationType and Selection use uppercase constant names, so they are lowercased before
     * logging: BIM becomes "bim" and NEARBY becomes "nearby".
     */
    fun setLocation(projectUid: String, issueUid: String, source: DetailSource, type: LocationType, selection: Selection) {
        val properties = getProperties(projectUid).apply {
            this[ISSUE] = issueUid
            this[SOURCE] = source.toString()
            this[TYPE] = type.name.lowercase()
            this[SELECTION] = selection.name.lowercase()
        }
        analytics.logEvent(LOCATION_ADD, properties)
    }

    /**
     * Counts are sent as text, so 3 nearby locations becomes "3".
     */
    fun viewLocationDialog(projectUid: String, issueUid: String, source: DetailSource, numBimLocations: Int?, numNearbyLocations: Int?) {
        val properties = getProperties(projectUid).apply {
            this[ISSUE] = issueUid
            this[SOURCE] = source.toString()
            // A null count is stored as a null value.
            this[BIM_LOCATIONS] = numBimLocations?.toString()
            this[NEARBY_LOCATIONS] = numNearbyLocations?.toString()
        }
        analytics.logEvent(LOCATION_VIEW, properties)
    }

    /**
     * Sends no event. It is a case-sensitive equality test, so only the exact text "stamp" returns
     * true.
     */
    fun isIssue(annotationType: String) = "stamp" == annotationType

    /**
     * Maps the export helper's report types to the file types logged here. Only pdf and csv come
     * out of this mapping, so ReportFileType.unknown is never returned by it.
     */
    fun getReportFileType(reportType: TaskExportHelper.ReportType) = when (reportType) {
        TaskExportHelper.ReportType.PDF -> ReportFileType.pdf
        TaskExportHelper.ReportType.CSV -> ReportFileType.csv
    }

    /**
     * The map allows null values, so a null projectUid is still recorded under "project", with
     * null as its value. Callers add their own keys to this same map before sending it.
     */
    private fun getProperties(projectUid: String?): MutableMap<String, String?> {
        val properties = HashMap<String, String?>()
        properties[PROJECT] = projectUid
        return properties
    }

    /**
     * Changes the given map in place and returns that same map, which lets the stamp methods pass
     * the result straight to logEvent.
     */
    private fun addStampProperties(properties: MutableMap<String, String?>, stamp: StampDefault) = properties.apply {
        this[STAMP_TEXT] = stamp.acronym
        this[STAMP_TITLE] = stamp.title
    }

    /**
     * The constant names are the values logged under the "edit" key, which is why they are
     * lowercase with underscores. Renaming a constant changes the logged value.
     */
    enum class Edit {
        acronym,
        add_photo,
        archive,
        assignee,
        color,
        cost_amount,
        cost_impact,
        delete,
        description,
        due_date,
        list,
        location,
        master,
        remove_photo,
        schedule_amount,
        schedule_impact,
        start_date,
        status,
        title,
        type,
        unmaster,
        watching,
        root_cause
    }

    /**
     * Logged under "context" either through toString or through the lowercased name. Both give the
     * same text, because these names are already lowercase.
     */
    enum class Context {
        annotation_popover,
        issue_log,
        issue_detail,
        multiselect,
        photo_detail,
        select,
        sheet
    }

    /**
     * Turned into the text "yes" or "no" for the filter keys in toggleAssignedToMe.
     */
    enum class FilterEnabled {
        yes,
        no
    }

    /**
     * The constant name is the logged "source" value.
     */
    enum class DetailSource {
        popup,
        log,
        history,
        create
    }

    /**
     * Sent under the shared "type" key by the assignee and watcher events.
     */
    enum class UserType {
        user,
        group
    }

    /**
     * Unlike the other enums, the logged text is stored separately from the constant name.
     */
    enum class CreationSource(val analyticsName: String) {
        Sheet("sheet"), TaskLog("task_log"), FieldReport("field_report");

        companion object {
            /**
             * getValue throws NoSuchElementException for text that matches no analyticsName. For
             * example, "task_log" returns TaskLog, but "TaskLog" throws.
             */
            fun convert(analyticsName: String): CreationSource {
                return map.getValue(analyticsName)
            }

            /**
             * Keyed by analyticsName. If two constants shared a name, associateBy would keep only
             * the last one.
             */
            private val map = CreationSource.values().associateBy { it.analyticsName }
        }
    }

    /**
     * Logged by constant name under "type" in newReport.
     */
    enum class ReportType {
        all,
        search_results
    }

    enum class ReportFileType {
        pdf,
        csv,
        unknown
    }

    /**
     * These constants are uppercase, so setLocation lowercases them before logging.
     */
    enum class LocationType {
        USER,
        BIM
    }

    /**
     * Lowercased before logging under the "selection" key, like LocationType.
     */
    enum class Selection {
        NEARBY,
        ALL,
        NEW
    }

    /**
     * Event names are dotted paths and property keys are snake_case. TYPE and USER_TYPE both map
     * to "type", so the two never appear together in one event.
     */
    companion object {
        const val ARCHIVE = "issue.archive"
        const val ASSIGNEE_DESELECT = "issue.assignee.deselect"
        const val ASSIGNEE_SELECT = "issue.assignee.select"
        const val BATCH_SHEET_ADD = "issue.list.edit.sheet.add"
        const val BATCH_SHEET_REMOVE = "issue.list.edit.sheet.remove"
        const val BATCH_SHEET_SELECT = "issue.list.edit.sheet.select"
        const val BY_ASSIGNED_TO_ME = "by_assigned_to_me"
        const val BY_ASSIGNEE = "by_assignee"
        const val BY_CREATOR = "by_creator"
        const val BY_WATCHING = "by_watching"
        const val COLOR = "color"
        const val CONTEXT = "context"
        const val COPY = "issue.copy"
        const val COUNT = "issue_count"
        const val CREATE = "issue.create"
        const val CREATE_STAMP = "issue.stamps.create"
        const val DELETE_STAMP = "issue.stamps.delete"
        const val EDIT = "issue.edit"
        const val EDIT_STAMP = "issue.stamp.edit"
        const val EDIT_STAMPS = "issue.stamps.edit"
        const val EDIT_TYPE = "edit"
        const val FIELD = "field"
        const val FILTER_ASSIGNED_TO_ME = "issue.list.filter.user"
        const val GENERATE_REPORT = "issue.list.report.generate"
        const val ISSUE = "issue"
        const val MASTER = "issue.master"
        const val NEW_REPORT = "issue.list.report.new"
        const val NEW_STAMP = "issue.stamps.new"
        const val NUM_SELECTED = "num_selected"
        const val PASTE = "issue.paste"
        const val PASTE_IN_PLACE = "issue.paste_in_place"
        const val PROJECT = "project"
        const val REMOVE = "issue.remove"
        const val REMOVE_CANCEL = "issue.remove.cancel"
        const val REORDER_STAMPS = "issue.stamps.reorder"
        const val SEARCH_LIST = "issue.list.search"
        const val SELECT_STAMP = "issue.stamps.select"
        const val SHEET = "sheet"
        const val SHEET_ADD = "issue.edit.sheet.add"
        const val SHEET_REMOVE = "issue.edit.sheet.remove"
        const val SHEET_SELECT = "issue.edit.sheet.select"
        const val STAMP_TEXT = "stamp_text"
        const val STAMP_TITLE = "stamp_title"
        const val TERM = "term"
        const val TYPE = "type"
        const val UNMASTER = "issue.unmaster"
        const val UPDATE_STAMP = "issue.stamp.update"
        const val USER_TYPE = "type"
        const val VIEW = "issue.view"
        const val VIEW_COMMENTS = "issue.comments.view"
        const val VIEW_POPUP = "issue.popup.view"
        const val VIEW_ROOT_CAUSE = "issue.root_cause.list.view"
        const val VIEW_STAMPS = "issue.stamps.view"
        const val WATCHER_DESELECT = "issue.watcher.deselect"
        const val WATCHER_SELECT = "issue.watcher.select"

        /**
         * Filled from DetailSource in view, setLocation and viewLocationDialog, and from
         * CreationSource in create.
         */
        const val SOURCE = "source"

        /**
         * These event names and keys are used only by the location and root-cause methods of this
         * class.
         */
        private const val LOCATION_ADD = "issue.edit.location.add"
        private const val LOCATION_VIEW = "issue.edit.location.view"
        private const val BIM_LOCATIONS = "bim_locations"
        private const val NEARBY_LOCATIONS = "nearby_locations"
        private const val SELECTION = "selection"

        private const val ROOT_CAUSE_TITLE = "root_cause_title"
    }
}

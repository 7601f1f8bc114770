/*
 * Turns snapshot-related user actions into named analytics events sent through the injected
 * RemoteAnalyticsDatasource. Most methods build a property map with the private getProperties
 * overloads, which put the project and sheet uids and, unless the tool is NONE, a tool_id. Some
 * methods then add option, source, type or viewer_type entries before logging. The viewer type is
 * read from Preferences each time an event is logged, so it follows the current setting rather
 * than a value captured at construction. Overloads taking a Snapshot use its project and sheet
 * uids, and the shorter overloads delegate with ToolId.NONE.
 */
package com.ixlebex.android.features.snapshots

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.io.preferences.Preferences

class SnapshotAnalytics(
    private val analytics: RemoteAnalyticsDatasource,
    private val preferences: Preferences
) {
    /**
     * Enum values are logged through toString, which gives the constant name, so issue_packet is
     * sent as "issue_packet" and renaming a constant changes the logged value.
     */
    enum class Option {
        snapshot,
        fullsize,
        issue_packet
    }

    enum class Type {
        sheet,
        sheet_compare
    }

    enum class CreateSource {
        save,
        email,
        open
    }

    enum class ListSource {
        sheet_view,
        more_tab
    }

    /**
     * toolName defaults to empty, and NONE never reaches an event because getProperties skips the
     * tool_id key for it.
     */
    enum class ToolId(val toolName: String = "") {
        SHEETS("sheets"),
        NONE("")
    }

    companion object{
        /**
         * SHARE and SELECT_TYPE use the sheet prefix, while the other event names use the snapshot
         * prefix.
         */
        const val LINK = "snapshot.link_to_sheet"
        const val LIST = "snapshot.list.view"
        const val VIEW = "snapshot.view"
        const val EDIT = "snapshot.title.edit"
        const val DELETE = "snapshot.delete"
        const val CREATE = "snapshot.create"
        const val EXPORT = "snapshot.email"
        const val SHARE = "sheet.share.view"
        const val SELECT = "snapshot.select"
        const val SELECT_TYPE = "sheet.share.select"
        const val SHARE_VIA = "snapshot.sharevia"

        /**
         * Property keys shared by getProperties and the event methods that add entries to its map.
         */
        const val PROJECT = "project"
        const val SHEET = "sheet"
        const val COUNT = "count"
        const val OPTION = "option"
        const val TYPE = "type"
        const val SOURCE = "source"
        const val TOOL_ID = "tool_id"
        const val VIEWER_TYPE = "viewer_type"

    }

    /**
     * Sends any event name straight through with no properties.
     */
    fun logEvent(event: String)
    {
        analytics.logEvent(event)
    }

    /**
     * Unwraps the identifiable's uid wrappers to their string forms and logs the same SHARE event
     * as the overload below.
     */
    fun share(identifiable: SheetIdentifiable) {
        share(identifiable.projectUid.uidString, identifiable.uid.uidString)
    }

    fun share(projectUid: String, sheetUid: String) {
        analytics.logEvent(SnapshotAnalytics.SHARE, getProperties(projectUid, sheetUid))
    }

    /**
     * For example, fullsize logs SELECT_TYPE with project, sheet, option "fullsize" and the
     * current viewer_type.
     */
    fun selectType(projectUid: String, sheetUid: String, type: Option) {
        val properties = getProperties(projectUid, sheetUid)
        properties[SnapshotAnalytics.OPTION] = type.toString()
        properties[SnapshotAnalytics.VIEWER_TYPE] = preferences.sheetViewerType.rawValue
        analytics.logEvent(SnapshotAnalytics.SELECT_TYPE, properties)
    }

    fun create(projectUid: String, sheetUid: String, source: CreateSource, type: Type) {
        create(projectUid, sheetUid, source, type, ToolId.NONE)
    }
    /**
     * With source email, type sheet_compare and SHEETS, the event carries project, sheet, tool_id
     * "sheets", source "email", type "sheet_compare" and viewer_type.
     */
    fun create(projectUid: String, sheetUid: String, source: CreateSource, type: Type, toolId: ToolId) {

        val properties = getProperties(projectUid, sheetUid, toolId)
        properties[SnapshotAnalytics.SOURCE] = source.toString()
        properties[SnapshotAnalytics.TYPE] = type.toString()
        properties[SnapshotAnalytics.VIEWER_TYPE] = preferences.sheetViewerType.rawValue

        analytics.logEvent(SnapshotAnalytics.CREATE, properties)
    }

    fun export(projectUid: String, sheetUid: String?)
    {
        export(projectUid, sheetUid, ToolId.NONE)
    }
    /**
     * sheetUid may be null, and the map then holds a null under "sheet" rather than leaving the
     * key out.
     */
    fun export(projectUid: String, sheetUid: String?, toolId: ToolId)
    {
        val properties = getProperties(projectUid, sheetUid, toolId)
        properties[SnapshotAnalytics.VIEWER_TYPE] = preferences.sheetViewerType.rawValue

        analytics.logEvent(SnapshotAnalytics.EXPORT, properties)
    }

    fun delete(snapshot: Snapshot) {
        analytics.logEvent(SnapshotAnalytics.DELETE, getProperties(snapshot))
    }
    fun delete(projectUid: String, sheetUid: String?) {
        analytics.logEvent(SnapshotAnalytics.DELETE, getProperties(projectUid, sheetUid))
    }
    fun edit(snapshot: Snapshot) {
        analytics.logEvent(SnapshotAnalytics.EDIT, getProperties(snapshot))
    }

    /**
     * Builds its own map with no sheet key, because a selection event is described by a project
     * and a snapshot count.
     */
    fun select(projectUid: String, count: Int) {
        val properties = HashMap<String, String>()
        properties[SnapshotAnalytics.PROJECT] = projectUid
        properties[SnapshotAnalytics.COUNT] = count.toString()
        analytics.logEvent(SnapshotAnalytics.SELECT, properties)
    }

    fun view(snapshot: Snapshot) {
        analytics.logEvent(SnapshotAnalytics.VIEW, getProperties(snapshot))
    }
    fun view(projectUid: String, sheetUid: String?) {
        analytics.logEvent(SnapshotAnalytics.VIEW, getProperties(projectUid, sheetUid))
    }

    fun shareVia(snapshot: Snapshot) {
        // Only this Snapshot overload adds viewer_type, while the uid-based overload below logs
        // project and sheet alone.
        val properties = getProperties(snapshot).toMutableMap()
        properties[SnapshotAnalytics.VIEWER_TYPE] = preferences.sheetViewerType.rawValue
        analytics.logEvent(SnapshotAnalytics.SHARE_VIA, properties)
    }
    fun shareVia(projectUid: String, sheetUid: String?) {
        analytics.logEvent(SnapshotAnalytics.SHARE_VIA, getProperties(projectUid, sheetUid))
    }

    /**
     * The list source name becomes the source value, for example "more_tab".
     */
    fun list(projectUid: String, listSource: ListSource) {
        val properties = HashMap<String, String>()
        properties[SnapshotAnalytics.PROJECT] = projectUid
        properties[SnapshotAnalytics.SOURCE] = listSource.toString()
        analytics.logEvent(SnapshotAnalytics.LIST, properties)
    }
    fun link(snapshot: Snapshot) {
        analytics.logEvent(SnapshotAnalytics.LINK, getProperties(snapshot))
    }

    /**
     * Snapshot-based events never carry tool_id, because this overload delegates with the default
     * NONE.
     */
    private fun getProperties(snapshot: Snapshot): MutableMap<String, String?>
    {
        return getProperties(snapshot.projectUid, snapshot.sheetUid)
    }

    private fun getProperties(projectUid: String, sheetUid: String?,
                              toolId: ToolId = ToolId.NONE): MutableMap<String, String?>
    {
        val properties = HashMap<String, String?>()
        properties[SnapshotAnalytics.PROJECT] = projectUid
        properties[SnapshotAnalytics.SHEET] = sheetUid

        // Skipping NONE keeps an empty tool_id entry out of events from callers that pass no tool.
        if (toolId != ToolId.NONE){
            properties[SnapshotAnalytics.TOOL_ID] = toolId.toolName
        }

        return properties
    }
}

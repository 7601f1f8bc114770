/*
 * Turns user actions in the document list into analytics events sent through the injected
 * RemoteAnalyticsDatasource. Most methods start from a map holding only the project uid, add a few
 * string properties for the action, and log it under one of the dotted event names in the
 * companion. view instead sends a typed AnalyticsEvents.DocumentView when the project is in BUILD
 * mode, and searchFileFromFilePicker always sends a typed event. Every call builds fresh maps, so
 * the class holds no state beyond its two collaborators and calls may come in any order.
 */
package com.ixlebex.android.components.documents

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.Source
import com.evrinex.analyticslib.UUIDParameterRepresentable
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import java.util.HashMap
import javax.inject.Inject

class DocumentAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource,
                                            private val preferences: Preferences) {

    /**
     * Dotted strings are event names passed to logEvent; the short lowercase strings are keys in
     * the property map, and EXTENSION_UNKNOWN fills the extension when none is given.
     */
    companion object {
        const val FILTER = "attachment.list.filter"
        const val ATTACHMENT = "attachment"
        const val FILTER_SHEET = "attachment.list.filter.on_sheet"
        const val FILTER_EXPAND = "attachment.list.filter.expand"
        const val ATTACHED_TO_SHEET = "attached_to_sheet"
        const val EXPAND = "expand"
        const val OPEN_FOLDER = "attachment.list.folder.open"
        const val VIEW = "attachment.view"
        const val SEARCH = "attachment.list.search"
        const val QUERY = "term"
        private const val ALL = "all"
        const val JUMP_TO_SHEET = "attachment.sheet.jump_to"
        const val FILTER_VALUE = "filter_value"
        const val FILTER_TYPE = "filter_type"
        const val SHEET = "sheet"
        const val PATH = "path"
        const val PROJECT = "project"
        const val EXTENSION = "extension"
        const val EXTENSION_UNKNOWN = "<unknown>"
        const val VIEWER_TYPE = "viewer_type"
    }

    /**
     * The constants are lowercase, so their name() is "sheet" and "folder" exactly as written.
     */
    enum class FilterType {
        sheet, folder
    }

    /**
     * Wraps a raw uid string so a document uid can be handed to the typed DocumentView event,
     * which takes a UUIDParameterRepresentable.
     */
    data class DocumentAnalyticsUid(override val rawValue: String) : UUIDParameterRepresentable

    /**
     * Logs FILTER_SHEET with the project and attached_to_sheet set to "true" or "false".
     */
    fun filterAttachedToSheet(projectUid: ProjectUid, active: Boolean) {
        val properties = getProperties(projectUid)
        properties[ATTACHED_TO_SHEET] = active.toString()
        analytics.logEvent(FILTER_SHEET, properties)
    }

    /**
     * Same pattern as filterAttachedToSheet, with the expand key and the FILTER_EXPAND event.
     */
    fun filterExpand(projectUid: ProjectUid, active: Boolean) {
        val properties = getProperties(projectUid)
        properties[EXPAND] = active.toString()
        analytics.logEvent(FILTER_EXPAND, properties)
    }

    /**
     * Sends both filter flags; path is added only when the filter has a subfolder, so an event for
     * the root folder carries no path key.
     */
    fun openFolder(projectUid: ProjectUid, filter: DocumentFilter) {
        val properties = getProperties(projectUid)
        properties.putAll(documentFilterToMap(filter))
        filter.documentSubfolder?.let {
            properties[PATH] = it
        }
        analytics.logEvent(OPEN_FOLDER, properties)
    }

    /**
     * projectMode picks the event shape; permissionActions, mimeType, from and viewerType reach
     * only the typed BUILD event.
     */
    fun view(projectUid: ProjectUid,
             documentUid: DocumentUid,
             folder: String?,
             fileExtension: String? = null,
             projectMode: ProjectMode,
             permissionActions: String? = null,
             mimeType: String? = null,
             from: Source? = null,
             viewerType: FileViewerType? = null) {
        if (projectMode == ProjectMode.BUILD) {
            // The folder gets a leading slash, so null gives "/" and "plans" gives "/plans"; a
            // null viewerType falls back to the one stored in preferences.
            analytics.logAnalyticsEvent(
                AnalyticsEvents.DocumentView(
                    DocumentAnalyticsUid(documentUid.uidString),
                    (fileExtension ?: EXTENSION_UNKNOWN),
                    "/" + (folder ?: ""),
                    permissionActions,
                    mimeType,
                    viewerType ?: preferences.fileViewerType,
                    from,
                    projectUid.uidString
                )
            )
        } else {
            // Outside BUILD mode the map carries only project, path, extension, attachment and
            // viewer type, and the viewer type always comes from preferences, even when viewerType
            // was passed.
            val properties = getProperties(projectUid)
            properties[PATH] = "/" + (folder ?: "")
            properties[EXTENSION] = (fileExtension ?: EXTENSION_UNKNOWN)
            properties[ATTACHMENT] = documentUid.uidString
            properties[VIEWER_TYPE] = preferences.fileViewerType.rawValue
            analytics.logEvent(VIEW, properties)
        }
    }

    /**
     * The query goes under the key "term", then the filter's expand and attached_to_sheet flags
     * are merged in.
     */
    fun search(projectUid: ProjectUid, query: String, filter: DocumentFilter) {
        val properties = getProperties(projectUid)
        properties[QUERY] = query
        properties.putAll(documentFilterToMap(filter))
        analytics.logEvent(SEARCH, properties)
    }

    fun jumpToSheet(projectUid: ProjectUid, sheetUid: SheetUid) {
        val properties = getProperties(projectUid)
        // The sheet is sent as its uid string, next to the project uid.
        properties[SHEET] = sheetUid.uidString
        analytics.logEvent(JUMP_TO_SHEET, properties)
    }

    /**
     * Takes the project as a plain String and builds no property map, unlike the other methods.
     */
    fun searchFileFromFilePicker(query: String, projectId: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentMobileFilePickerSearch(
                query,
                projectId
            )
        )
    }

    /**
     * A new HashMap on every call, so the keys one event adds never leak into another event.
     */
    private fun getProperties(projectUid: ProjectUid): MutableMap<String, String> {
        val properties = HashMap<String, String>()
        properties[PROJECT] = projectUid.uidString
        return properties
    }

    /**
     * Uses the same expand and attached_to_sheet keys as the single-flag filter events, with
     * booleans written as "true" or "false".
     */
    private fun documentFilterToMap(filter: DocumentFilter): MutableMap<String, String> {
        val properties = HashMap<String, String>()
        properties[EXPAND] = filter.expandFolders.toString()
        properties[ATTACHED_TO_SHEET] = filter.attachedToSheet.toString()
        return properties
    }
}

/*
 * Logs sheet search events as typed event objects, both from the sheet list and from inside one
 * sheet. Each public method builds one private Event subclass and passes it to logEvent. The
 * subclass gives the base class its fixed name from SheetSearchEventNames, and its fields carry
 * JsonProperty keys from SheetSearchEventFields for Jackson serialization. The "OnSheet" variants
 * also carry a sheet uid. Only performSearchOnSheet reads preferences.
 */
package com.ixlebex.android.analytics

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences
import javax.inject.Inject

class SheetSearchAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource,
    private val preferences: Preferences
) {

    /**
     * JsonProperty renames the constants, so Jackson writes "title" for METADATA and "sheet_text"
     * for SHEET_TEXT, not the enum names. These strings match SheetSearchMatchTypes.
     */
    enum class MatchType {
        @JsonProperty("title")
        METADATA,

        @JsonProperty("sheet_text")
        SHEET_TEXT
    }

    fun showTooltip(projectUid: String) {
        analytics.logEvent(Event.ShowTooltip(projectUid))
    }

    fun showTooltipOnSheet(projectUid: String, sheetUid: String) {
        analytics.logEvent(Event.ShowTooltipOnSheet(projectUid, sheetUid))
    }

    fun focusSearchBar(projectUid: String) {
        analytics.logEvent(Event.FocusSearchBar(projectUid))
    }

    fun focusSearchBarOnSheet(projectUid: String, sheetUid: String) {
        analytics.logEvent(Event.FocusSearchBarOnSheet(projectUid, sheetUid))
    }

    fun performSearch(projectUid: String) {
        analytics.logEvent(Event.PerformSearch(projectUid))
    }

    fun performSearchOnSheet(projectUid: String, sheetUid: String) {
        // The viewer type is read from preferences at each call, so the event records the setting
        // in force when the search runs. Its rawValue is what gets logged.
        analytics.logEvent(Event.PerformSearchOnSheet(projectUid, sheetUid, preferences.sheetViewerType.rawValue))
    }

    fun noResultsFound(projectUid: String, query: String) {
        analytics.logEvent(Event.NoResultsFound(projectUid, query))
    }

    fun noResultsFoundOnSheet(projectUid: String, sheetUid: String, query: String) {
        analytics.logEvent(Event.NoResultsFoundOnSheet(projectUid, sheetUid, query))
    }

    /**
     * The type says which kind of match the clicked result came from, and it is logged with the
     * query that found it.
     */
    fun searchResultClicked(projectUid: String, sheetUid: String, query: String, type: MatchType) {
        analytics.logEvent(Event.SearchResultClicked(projectUid, sheetUid, query, type))
    }

    fun dismissKeyboard(projectUid: String, query: String) {
        analytics.logEvent(Event.DismissKeyboard(projectUid, query))
    }

    fun dismissKeyboardOnSheet(projectUid: String, sheetUid: String, query: String) {
        analytics.logEvent(Event.DismissKeyboardOnSheet(projectUid, sheetUid, query))
    }

    /**
     * This is logged from inside a sheet, under the event name for a project-wide search, with the
     * sheet uid and the query.
     */
    fun searchSheetListFromSheet(projectUid: String, sheetUid: String, query: String) {
        analytics.logEvent(Event.SearchSheetListFromSheet(projectUid, sheetUid, query))
    }

    /**
     * The class is sealed and private, so only the subclasses below can be built and logged here.
     * Each subclass hands its event name to the constructor, and eventName returns it to meet the
     * LoggableEvent contract.
     */
    private sealed class Event(private val theEventName: String) :
        RemoteAnalyticsDatasource.LoggableEvent {

        override val eventName: String
            get() = theEventName

        class ShowTooltip(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String
        ) : Event(SheetSearchEventNames.SHOW_TOOLTIP)

        class ShowTooltipOnSheet(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String
        ) : Event(SheetSearchEventNames.SHEET_SHOW_TOOLTIP)

        class FocusSearchBar(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String
        ) : Event(SheetSearchEventNames.FOCUS_SEARCH)

        class FocusSearchBarOnSheet(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String
        ) : Event(SheetSearchEventNames.SHEET_FOCUS_SEARCH)

        class PerformSearch(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String
        ) : Event(SheetSearchEventNames.SEARCH_QUERY)

        /**
         * This is the only event that carries a viewer type.
         */
        class PerformSearchOnSheet(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String,
            @field:JsonProperty(SheetSearchEventFields.VIEWER_TYPE) val viewerType: String
        ) : Event(SheetSearchEventNames.SHEET_SEARCH_QUERY)

        class NoResultsFound(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.TERM) val query: String
        ) : Event(SheetSearchEventNames.NO_RESULTS)

        class NoResultsFoundOnSheet(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String,
            @field:JsonProperty(SheetSearchEventFields.TERM) val query: String
        ) : Event(SheetSearchEventNames.SHEET_NO_RESULTS)

        /**
         * The type field is written with MatchType's JsonProperty strings, not its constant names.
         */
        class SearchResultClicked(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String,
            @field:JsonProperty(SheetSearchEventFields.TERM) val query: String,
            @field:JsonProperty(SheetSearchEventFields.TYPE) val type: MatchType
        ) : Event(SheetSearchEventNames.CLICK_RESULT)

        class DismissKeyboard(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.TERM) val query: String
        ) : Event(SheetSearchEventNames.DISMISS_KEYBOARD)

        class DismissKeyboardOnSheet(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String,
            @field:JsonProperty(SheetSearchEventFields.TERM) val query: String
        ) : Event(SheetSearchEventNames.SHEET_DISMISS_KEYBOARD)

        class SearchSheetListFromSheet(
            @field:JsonProperty(SheetSearchEventFields.PROJECT_UID) val projectUid: String,
            @field:JsonProperty(SheetSearchEventFields.SHEET_UID) val sheetUid: String,
            @field:JsonProperty(SheetSearchEventFields.TERM) val query: String
        ) : Event(SheetSearchEventNames.SHEET_LIST_FROM_SHEET)
    }
}

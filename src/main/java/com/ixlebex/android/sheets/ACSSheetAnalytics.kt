/*
 * Turns user actions on the sheet screens into analytics events and sends each one through the
 * injected remote datasource. Every public method builds one AnalyticsEvents object and passes it
 * straight to logAnalyticsEvent, and many also attach the viewer type read from preferences at the
 * moment of the call. Private overloads map the app's own enums, Int collection codes and Android
 * orientation constants onto the analytics library's types, so callers never handle library types.
 * The class holds only its two injected dependencies, so its methods can be called in any order.
 */
package com.ixlebex.android.sheets

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.CollectionFavoriteAction
import com.evrinex.analyticslib.FilterActionType
import com.evrinex.analyticslib.FromType
import com.evrinex.analyticslib.MatchType
import com.evrinex.analyticslib.OrientationType
import com.evrinex.analyticslib.SearchScope
import com.evrinex.analyticslib.SnapshotShareType
import com.evrinex.analyticslib.UUIDParameterRepresentable
import com.evrinex.analyticslib.ViewType
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.acssheetsSearch.ItemLayout
import com.ixlebex.android.sheets.collection.CollectionType
import javax.inject.Inject

class ACSSheetAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource, private val preferences: Preferences) {

    /**
     * Wraps a raw project, sheet or user id string so it can go where the library expects a
     * UUIDParameterRepresentable; the string is not checked or changed.
     */
    data class SheetAnalyticsUid(override val rawValue: String) : UUIDParameterRepresentable

    /**
     * The event receives the FilterActionType mapped from the constant itself, not this rawValue
     * string.
     */
    enum class SheetFilterViewAction(val rawValue: String) {
        OPEN("open"),
        ANDROID_EXPAND("android_expand"),
        SHOW_MORE("show_more"),
        SHOW_LESS("show_less"),
        CLOSE("close")
    }

    enum class SheetFilterClearFromType(val rawValue: String) {
        SHEET_LIST("sheet_list"),
        FILTER_MENU("filter_menu")
    }

    /**
     * Each scope maps one-to-one onto the library's SearchScope.
     */
    enum class SheetSearchScope {
        TITLE,
        CONTENT
    }

    /**
     * Only UNGROUP and NORMAL get their own values; any other constant is reported as ALL_SHEETS.
     */
    fun collectionSwitch(sheetCollectionType: CollectionType) {
        val analyticsCollectionType = toAnalyticType(sheetCollectionType)
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetCollectionSwitch(analyticsCollectionType))
    }

    fun collectionFavorite(isFavorite: Boolean) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetCollectionFavorite(
                if (isFavorite) CollectionFavoriteAction.ADD else CollectionFavoriteAction.REMOVE))
    }

    /**
     * The collection arrives as an Int code. Null stays null, and a code matching none of the
     * NORMAL, UNGROUP or ALL codes also becomes null, so the event then carries no collection
     * type. Any layout other than LIST is reported as THUMBNAIL.
     */
    fun sheetListView(sheetCount: Int, sheetCollectionType: Int?, itemLayout: ItemLayout) {
        val collectionType = sheetCollectionType?.let { toAnalyticType(it) }
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetListView(sheetCount,
                collectionType, toAnalyticType(itemLayout)))
    }

    /**
     * The viewer type is read from preferences on each call, so the event carries the setting
     * current at that moment.
     */
    fun sheetListSearch(scope: SheetSearchScope) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetListSearch(toAnalyticsType(scope),
                preferences.sheetViewerType))
    }

    /**
     * The term is sent exactly as given, including an empty one.
     */
    fun noResultsFound(projectUid: String, term: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetListSearchEmpty(SheetAnalyticsUid(projectUid), term))
    }

    fun focusSearchBar(projectUid: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetListSearchFocus(SheetAnalyticsUid(projectUid)))
    }

    /**
     * A null term is sent as an empty string. A METADATA match is reported as TITLE.
     */
    fun searchResultClicked(projectUid: String, sheetUid: String, term: String?,
                            type: SheetSearchAnalytics.MatchType) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetListSearchSelect(SheetAnalyticsUid(projectUid),
                SheetAnalyticsUid(sheetUid), term ?: "", toAnalyticsType(type)))
    }

    fun sheetSearch(term: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetSearched(term, preferences.sheetViewerType))
    }

    fun searchSheetListFromSheet(projectUid: String, sheetUid: String, term: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetSheetProjectSearch(SheetAnalyticsUid(projectUid),
                SheetAnalyticsUid(sheetUid), term))
    }

    /**
     * The configuration is compared with Android orientation constants: for example, 4 items with
     * ORIENTATION_LANDSCAPE logs (4, LANDSCAPE), while any other value, including undefined, logs
     * PORTRAIT.
     */
    fun itemLayoutChange(itemCountInRow: Int, configuration: Int) {
        analytics.logAnalyticsEvent(AnalyticsEvents
                .SheetListResizeThumbs(itemCountInRow, toAnalyticsType(configuration)))
    }

    /**
     * Reduces the filter to counts and flags. The two markup flags ask hasFilter about the "misc"
     * group with a label, tagsCount is the number of tag filters, and the version, discipline and
     * location flags are true only when that field is neither null nor empty. For example, an
     * empty location list gives false.
     */
    fun sheetFilter(sheetFilter: SheetFilter) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetListFilter(
                unpublishedMarkups = sheetFilter.hasFilter(
                        "misc", "unpublished markups"
                ),
                publishedMarkups = sheetFilter.hasFilter(
                        "misc", "published markups"
                ),
                recentSheets = sheetFilter.isRecent,
                favoriteSheets = sheetFilter.isFavorite,
                tagsCount = sheetFilter.tagFilters.size,
                versionSet = sheetFilter.versionFilter.isNullOrEmpty().not(),
                disciplines = sheetFilter.disciplines.isNullOrEmpty().not(),
                locations = sheetFilter.locationUids.isNullOrEmpty().not()))
    }

    fun sheetFilterView(action: SheetFilterViewAction) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetFilterView(toAnalyticsType(action),
                preferences.sheetViewerType))
    }

    /**
     * The filter count is passed on unchanged, with no range check.
     */
    fun sheetFilterClear(fromView: SheetFilterClearFromType, sheetFilterCount: Int) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetFilterClear(toAnalyticsType(fromView),
                sheetFilterCount, preferences.sheetViewerType))
    }

    /**
     * The user id is wrapped in the same SheetAnalyticsUid type as the project id.
     */
    fun favorite(projectUid: String, userUid: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetFavoritesAdd(SheetAnalyticsUid(projectUid),
                SheetAnalyticsUid(userUid), preferences.sheetViewerType))
    }

    fun unfavorite(projectUid: String, userUid: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetFavoritesRemove(SheetAnalyticsUid(projectUid),
                SheetAnalyticsUid(userUid), preferences.sheetViewerType))
    }

    fun viewRecents(sheetUid: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetRecentsView(SheetAnalyticsUid(sheetUid),
                preferences.sheetViewerType))
    }

    fun sheetRecentsClose() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetRecentsClose(preferences.sheetViewerType))
    }

    /**
     * The index is logged as given; whether it counts from zero depends on the caller.
     */
    fun sheetRecentsSelect(index: Int) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetRecentsSelect(index, preferences.sheetViewerType))
    }

    fun sheetShareFullSize() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetShareFullSize(preferences.sheetViewerType))
    }

    /**
     * True logs EMAIL; false logs OPEN_WITH.
     */
    fun sheetShareSnapshot(isEmail: Boolean) {
        analytics.logAnalyticsEvent(AnalyticsEvents.SheetShareSnapshot(if (isEmail) SnapshotShareType.EMAIL
        else SnapshotShareType.OPEN_WITH, preferences.sheetViewerType))
    }

    /**
     * Any constant other than UNGROUP and NORMAL, ALL included, falls through to ALL_SHEETS.
     */
    private fun toAnalyticType(collectionType: CollectionType): com.evrinex.analyticslib.CollectionType {
        return when (collectionType) {
            CollectionType.UNGROUP -> com.evrinex.analyticslib.CollectionType.UNGROUPED
            CollectionType.NORMAL -> com.evrinex.analyticslib.CollectionType.USER_CREATED
            else -> com.evrinex.analyticslib.CollectionType.ALL_SHEETS
        }
    }

    private fun toAnalyticType(itemLayout: ItemLayout): ViewType {
        return when (itemLayout) {
            ItemLayout.LIST -> ViewType.LIST
            else -> ViewType.THUMBNAIL
        }
    }

    /**
     * Compares the code with each constant's type value. An Int when needs an else branch, and an
     * unknown code gives null rather than a default, unlike the enum overload above.
     */
    private fun toAnalyticType(collectionType: Int): com.evrinex.analyticslib.CollectionType? {
        return when (collectionType) {
            com.ixlebex.android.sheets.collection.CollectionType.NORMAL.type -> com.evrinex.analyticslib.CollectionType.USER_CREATED
            com.ixlebex.android.sheets.collection.CollectionType.UNGROUP.type -> com.evrinex.analyticslib.CollectionType.UNGROUPED
            com.ixlebex.android.sheets.collection.CollectionType.ALL.type -> com.evrinex.analyticslib.CollectionType.ALL_SHEETS
            else -> null
        }
    }

    /**
     * Portrait is also the fallback, so only an exact ORIENTATION_LANDSCAPE produces LANDSCAPE.
     */
    private fun toAnalyticsType(orientation: Int): OrientationType {
        return when (orientation) {
            ORIENTATION_PORTRAIT -> OrientationType.PORTRAIT
            ORIENTATION_LANDSCAPE -> OrientationType.LANDSCAPE
            else -> OrientationType.PORTRAIT
        }
    }

    /**
     * The when has no else branch, so adding a constant to SheetFilterViewAction stops compilation
     * until it is mapped here; the same holds for the next three mappings.
     */
    private fun toAnalyticsType(action: SheetFilterViewAction): FilterActionType {
        return when (action) {
            SheetFilterViewAction.OPEN -> FilterActionType.OPEN
            SheetFilterViewAction.CLOSE -> FilterActionType.CLOSE
            SheetFilterViewAction.SHOW_MORE -> FilterActionType.SHOW_MORE
            SheetFilterViewAction.SHOW_LESS -> FilterActionType.SHOW_LESS
            SheetFilterViewAction.ANDROID_EXPAND -> FilterActionType.ANDROID_EXPAND
        }
    }

    private fun toAnalyticsType(fromView: SheetFilterClearFromType): FromType {
        return when (fromView) {
            SheetFilterClearFromType.SHEET_LIST -> FromType.SHEET_LIST
            SheetFilterClearFromType.FILTER_MENU -> FromType.FILTER_MENU
        }
    }

    private fun toAnalyticsType(scope: SheetSearchScope): SearchScope {
        return when (scope) {
            SheetSearchScope.TITLE -> SearchScope.TITLE
            SheetSearchScope.CONTENT -> SearchScope.CONTENT
        }
    }

    /**
     * METADATA has no counterpart of its own in the library and is reported as TITLE.
     */
    private fun toAnalyticsType(type: SheetSearchAnalytics.MatchType): MatchType {
        return when (type) {
            SheetSearchAnalytics.MatchType.METADATA -> MatchType.TITLE
            SheetSearchAnalytics.MatchType.SHEET_TEXT -> MatchType.SHEET_TEXT
        }
    }
}

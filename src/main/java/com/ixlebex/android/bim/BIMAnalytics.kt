/*
 * Reports BIM sheet interactions to a RemoteAnalyticsDatasource, with one method per event. Each
 * method sends a fixed event name from the companion and a map of string values keyed by sheet
 * UID. Boolean and Long arguments are turned into text before sending. Geometry selection,
 * property views and category clicks always set source to 2d, while goTo3dClick takes its source
 * from the GoTo3dSource argument.
 */
package com.ixlebex.android.bim

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

public class BIMAnalytics(private val analytics: RemoteAnalyticsDatasource) {
  public fun buttonView(sheetUid: String) {
    analytics.logEvent(BUTTON_VIEW, mapOf(SHEET_UID to sheetUid))
  }

  public fun buttonClick(sheetUid: String, hasData: Boolean) {
    // hasData is sent as the text "true" or "false".
    analytics.logEvent(BUTTON_CLICK, mapOf(SHEET_UID to sheetUid, HAS_DATA to hasData.toString()))
  }

  public fun geometryLoadStart(sheetUid: String) {
    analytics.logEvent(GEOMETRY_LOAD_START, mapOf(SHEET_UID to sheetUid))
  }

  public fun geometryLoadSuccess(sheetUid: String, deltaInMilliseconds: Long) {
    // The delta is sent as decimal text; for example, 1500L becomes "1500".
    analytics.logEvent(GEOMETRY_LOAD_SUCCESS, mapOf(SHEET_UID to sheetUid, DELTA to deltaInMilliseconds.toString()))
  }

  public fun disambiguationMenuView(sheetUid: String) {
    analytics.logEvent(DISAMBIGUATION_MENU_VIEW, mapOf(SHEET_UID to sheetUid))
  }

  public fun disambiguationMenuDismissWithoutSelection(sheetUid: String) {
    analytics.logEvent(DISAMBIGUATION_MENU_DISMISS, mapOf(SHEET_UID to sheetUid))
  }

  public fun geometrySelect(sheetUid: String, itemName: String) {
    analytics.logEvent(GEOMETRY_SELECT, mapOf(
        SHEET_UID to sheetUid,
        ITEM_NAME to itemName,
        SOURCE to TWO_DIMENSIONS
    ))
  }

  public fun propertiesView(sheetUid: String, itemName: String) {
    analytics.logEvent(PROPERTIES_VIEW, mapOf(
        SHEET_UID to sheetUid,
        ITEM_NAME to itemName,
        SOURCE to TWO_DIMENSIONS
    ))
  }

  public fun propertiesCategoryClick(sheetUid: String, categoryName: String, itemName: String) {
    analytics.logEvent(PROPERTIES_CATEGORY_CLICK, mapOf(
        SHEET_UID to sheetUid,
        CATEGORY_NAME to categoryName,
        ITEM_NAME to itemName,
        SOURCE to TWO_DIMENSIONS
    ))
  }

  /**
   * The map is mutable so the category entry can be added only when categoryName is non-null. A
   * null category leaves the key out rather than sending an empty value.
   */
  public fun goTo3dClick(sheetUid: String, categoryName: String?, itemName: String, source: GoTo3dSource) {
    analytics.logEvent(GO_TO_3D_CLICK, mutableMapOf(
      SHEET_UID to sheetUid,
      ITEM_NAME to itemName,
      SOURCE to source.analyticsValue
    ).apply {
      categoryName?.let { put(CATEGORY_NAME, it) }
    })
  }

  /**
   * These keys and event names are the exact strings passed to the datasource, so renaming one
   * changes the logged data.
   */
  public companion object {
    const val SHEET_UID = "sheet_uid"
    const val ITEM_NAME = "item_name"
    const val CATEGORY_NAME = "category"
    const val HAS_DATA = "has_data"
    const val SOURCE = "source"
    const val DELTA = "delta"

    /**
     * Source value attached to the events that are always raised from the 2D sheet view.
     */
    const val TWO_DIMENSIONS = "2d"

    const val BUTTON_VIEW = "sheet.bim.button.view"
    const val BUTTON_CLICK = "sheet.bim.button.click"
    const val DISAMBIGUATION_MENU_VIEW = "bim.disambiguation.view"
    const val DISAMBIGUATION_MENU_DISMISS = "bim.disambiguation.dismiss"
    const val GEOMETRY_LOAD_START = "bim.geometry.load"
    const val GEOMETRY_LOAD_SUCCESS = "bim.geometry.load.success"
    const val GEOMETRY_SELECT = "bim.geometry.select"
    const val PROPERTIES_VIEW = "bim.properties.view"
    const val PROPERTIES_CATEGORY_CLICK = "bim.properties.category.click"
    const val GO_TO_3D_CLICK = "bim.goto3d.click"
  }
}

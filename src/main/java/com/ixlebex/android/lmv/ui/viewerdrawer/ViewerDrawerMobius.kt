package com.ixlebex.android.lmv.ui.viewerdrawer

import com.evrinex.lmv.bridge.tools.MeasureTool
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.lmv.R

/**
 * mapOf keeps insertion order, so this is the order of the unit items built below. A unit left out
 * here never gets an item.
 */
private val mesaureToolUnitStringResIds = mapOf(
    MeasureTool.Units.MILLIMETERS to R.string.measure_unit_millimeters,
    MeasureTool.Units.CENTIMETERS to R.string.measure_unit_centimeters,
    MeasureTool.Units.METERS to R.string.measure_unit_meters,
    MeasureTool.Units.INCHES to R.string.measure_unit_inches,
    MeasureTool.Units.FEET to R.string.measure_unit_feet,
    MeasureTool.Units.FEET_AND_FRACTIONAL_INCHES to R.string.measure_unit_feet_and_fractional_inches,
    MeasureTool.Units.FEET_AND_DECIMAL_INCHES to R.string.measure_unit_feet_and_decimal_inches,
    MeasureTool.Units.DECIMAL_INCHS to R.string.measure_unit_decimal_inches,
    MeasureTool.Units.DECIMAL_FEET to R.string.measure_unit_decimal_feet,
    MeasureTool.Units.FRACTIONAL_INCHES to R.string.measure_unit_fractional_inches,
    MeasureTool.Units.METERS_AND_CENTIMETERS to R.string.measure_unit_meters_and_centimeters,
)

/**
 * Matches on the enum's toString() exactly; returns null for an empty or unknown string.
 */
fun measureUnitFromString(unitString: String): MeasureTool.Units? =
    MeasureTool.Units.entries.firstOrNull { it.toString() == unitString }

fun buildMesaureUnitItemList(): List<ViewerDrawerItem> {
    return mesaureToolUnitStringResIds.map { (unit, unitResId) ->
        MeasureUnitSettingsItem(
            unitResId = unitResId,
            measurementUnit = unit,
        )
    }
}

/**
 * The units item always comes first; the beta toggle and feedback items are added only when
 * canViewDesignFiles is set.
 */
fun buildSettingsItemList(elephantFeatureFlags: ElephantFeatureFlags): List<SettingsItem> {
    return buildList {
        add(UnitsSettingsItem())
        if (elephantFeatureFlags.canViewDesignFiles) {
            add(BetaToggleSettingsItem())
            add(SendFeedbackSettingsItem())
        }
    }
}

/**
 * Shared by levels and viewpoints; the name match is exact and case-sensitive.
 */
private val LEVEL_VIEWPOINT_DEFAULT_NAMES = arrayOf("Default", "Undefined")

fun List<LevelItem>.isLevelsEmpty(): Boolean {
    // Sometimes a single level will be named "Default" or "Undefined" and in our eyes this is an empty list.
    return isEmpty() || (size == 1 && this[0].name in LEVEL_VIEWPOINT_DEFAULT_NAMES)
}

fun List<ViewpointItem>.isViewpointsEmpty(): Boolean {
    // Sometimes a single viewpoint will be named "Default" or "Undefined" and in our eyes this is an empty list.
    return isEmpty() || (size == 1 && this[0].name in LEVEL_VIEWPOINT_DEFAULT_NAMES)
}

/*
 * Each constant carries a lowercase string value, and every entry keeps the default key "source".
 */
package com.ixlebex.android.core.util

enum class AssetsFeatureSource(val value: String, val key: String = "source"){
    ASSETS("assets"),
    SHEET_VIEWER("sheet_viewer"),
    ASSETS_REFERENCE_PICKER("assets_reference_picker"),
    SYSTEMS_REFERENCE_PICKER("systems_reference_picker"),
    ELEPHANT_VIEWER("elephant_viewer")
}

/*
 * String keys naming each basic and component entry, with every value spelled the same as its
 * constant. HomeListDataSource builds its home list from these keys. Being const val, each value
 * is copied into the code that reads it at compile time, so a change to a value only reaches
 * callers once they are recompiled.
 */
package com.ixlebex.alloydomain.datasources

/**
 * Values are plain strings, so two constants with the same text could not be told apart; keep each
 * one distinct.
 */
object AlloyToken {
    const val COLORS = "COLORS"
    const val TYPOGRAPHY = "TYPOGRAPHY"
    const val ICONOGRAPHY = "ICONOGRAPHY"
    const val ILLUSTRATION = "ILLUSTRATION"
    const val AVATAR = "AVATAR"
    const val BADGE = "BADGE"
    const val BANNER = "BANNER"
    const val BOTTOM_NAVIGATION = "BOTTOM_NAVIGATION"
    const val BOTTOM_SHEET = "BOTTOM_SHEET"
    const val BUTTON = "BUTTON"
    const val CHECKBOX = "CHECKBOX"
    const val DATE_PICKER = "DATE_PICKER"
    const val DROPDOWN = "DROPDOWN"
    const val EMPTY_STATE = "EMPTY_STATE"
    const val FLOAT_ACTION_BUTTON = "FLOAT_ACTION_BUTTON"
    const val FLYOUT = "FLYOUT"
    const val IMAGE = "IMAGE"
    const val PROGRESS_INDICATOR = "PROGRESS_INDICATOR"
    const val RADIOBUTTON = "RADIOBUTTON"
    const val SECTION_HEADER_FOOTER = "SECTION_HEADER_FOOTER"
    const val SEGMENT_CONTROL = "SEGMENT_CONTROL"
    const val SCANNER = "SCANNER"
    const val SCANNERV2 = "SCANNERV2"
    const val TAG = "TAG"
    const val TAB_LAYOUT = "TAB_LAYOUT"
    const val TABLE_ROW = "TABLE_ROW"
    const val TEXT_FIELD = "TEXT_FIELD"
    const val RICH_TEXT_EDITOR = "RICH_TEXT_EDITOR"
    const val TEXT_AREA = "TEXT_AREA"
    const val TILE = "TILE"
    const val TOAST = "TOAST"
    const val TOGGLE_SWITCH = "TOGGLE_SWITCH"
    const val TOOLBAR = "TOOLBAR"
    const val TOGGLE_BUTTON = "TOGGLE_BUTTON"
    const val STEP_INDICATOR = "STEP_INDICATOR"
    const val DIVIDER = "DIVIDER"
    const val FILE_VERSION = "FILE_VERSION"
}

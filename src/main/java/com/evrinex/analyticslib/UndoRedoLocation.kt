package com.evrinex.analyticslib

/**
 * Where an undo or redo came from, shortcut or button, plus UNKNOWN, as rawValue.
 */
enum class UndoRedoLocation(val rawValue: String)  {
    SHORTCUT("shortcut"),
    BUTTON("button"),
    UNKNOWN("unknown")
}

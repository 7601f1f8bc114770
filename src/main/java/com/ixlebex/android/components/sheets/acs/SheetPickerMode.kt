/*
 * Lists the picker modes, each paired with a lowercase string kept in type.
 */
package com.ixlebex.android.components.sheets.acs

enum class SheetPickerMode(val type: String) {
    Single("single"),
    Multiple("multiple")
}

/*
 * Lists the screens a navigable filter row can open; NONE means no target.
 */
package com.ixlebex.android.sheets.acssheetsfilter

enum class NavigateDestionation {
    VERSION_SET, DISCIPLINE, TAG, LOCATION, NONE
}

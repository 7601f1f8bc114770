/*
 * Kinds of sheet search section a result can belong to, each carrying a short type name.
 */
package com.ixlebex.android.sheets.acssheetsSearch

enum class SheetSearchType (val typeName: String) {
    META_MATCH("meta"),
    CONTENT_MATCH("content"),
    NONE("")
}

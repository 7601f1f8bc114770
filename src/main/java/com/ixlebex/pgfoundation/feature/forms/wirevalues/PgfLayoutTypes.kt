/*
 * String names for layout node kinds, from form down to table column.
 */
package com.ixlebex.pgfoundation.feature.forms.wirevalues

object PgfLayoutTypes {
    const val FORM = "form"
    const val SECTION = "section"
    const val FIELD = "field"
    const val TABLE = "table"
    const val COLUMN = "column"
}

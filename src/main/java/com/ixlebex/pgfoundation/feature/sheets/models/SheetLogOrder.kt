/*
 * Enumerates two sheet log orderings: lexicographic and AIA discipline.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

enum class SheetLogOrder {
    LEXICOGRAPHIC,
    AIA_DISCIPLINE
}

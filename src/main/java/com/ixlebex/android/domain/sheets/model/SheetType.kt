package com.ixlebex.android.domain.sheets.model

/**
 * Different sheet file types.
 */
enum class SheetType {
    /**
     * GG models carry a relative path for each type, the PDF one optional.
     */
    PDF, PUG
}

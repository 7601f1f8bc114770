/*
 * Builds SelectSheetBinaryData from a decoded uid and three nullable strings, passing them to the
 * constructor unchanged and in the same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetUid

/**
 * Row factory for [SelectSheetBinaryData].
 */
internal object SelectSheetBinaryDataFactory : (
    SheetUid,
    String?,
    String?,
    String?
) -> SelectSheetBinaryData {

    override fun invoke(
        uid: SheetUid,
        name: String?,
        title: String?,
        updatedAt: String?
    ): SelectSheetBinaryData {
        return SelectSheetBinaryData(
            uid,
            name,
            title,
            updatedAt
        )
    }
}

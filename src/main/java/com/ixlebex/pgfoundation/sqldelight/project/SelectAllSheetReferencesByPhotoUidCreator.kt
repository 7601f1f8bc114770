/*
 * Builds a SelectAllSheetReferencesByPhotoUid from already-decoded column values, with the
 * four-argument shape that SheetReferenceCursorMapper takes as its mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectAllSheetReferencesByPhotoUidCreator :
    (SheetUid?, String?, PlacementUid, AbsoluteDateTime) -> SelectAllSheetReferencesByPhotoUid {

    /**
     * Arguments arrive in cursor column order (sheet uid, name, placement uid, creation time), and
     * only the first two can be null.
     */
    override fun invoke(
        uid: SheetUid?,
        name: String?,
        annotationUid: PlacementUid,
        createdAt: AbsoluteDateTime
    ): SelectAllSheetReferencesByPhotoUid =
        SelectAllSheetReferencesByPhotoUid(
            uid,
            name,
            annotationUid,
            createdAt
        )
}

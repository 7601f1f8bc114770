/*
 * Maps a wire sheet collection onto the local SheetCollection record.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionJson

/**
 * The raw uid is wrapped in SheetCollectionUid and type goes through toDbEnum. Names, timestamps
 * and naturalSortName are copied unchanged.
 */
fun SheetCollectionJson.toSheetCollection() = SheetCollection(
    uid = SheetCollectionUid(uid),
    name = name,
    type = type.toDbEnum(),
    createdAt = createdAt,
    createdByName = createdByName,
    createdBy = createdBy,
    updatedAt = updatedAt,
    updatedByName = updatedByName,
    updatedBy = updatedBy,
    naturalSortName = naturalSortName
)

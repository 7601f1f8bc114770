/*
 * Turns parsed BIM JSON records into Room entities.
 */
package com.ixlebex.android.parsers.json.bim

import com.ixlebex.android.room.entities.BimModelBindingEntity
import com.ixlebex.android.room.entities.BimModelEntity

/**
 * Keeps only uid, project, creation time and archive URI. Sizes, status and mapping are not stored
 * by this conversion.
 */
fun BimModelSchema.toBimModelEntity() = BimModelEntity(
    uid = uid,
    projectUid = projectUid,
    createdAt = createdAt,
    archiveUrl = modelArchiveUri
)

/**
 * The binding holds no sheet, project or model UIDs, so the caller supplies them. viewableUid is
 * not carried over.
 */
fun BimSheetModelBinding.toBimModelBidingEntity(
    projectUid: String,
    modelUid: String,
    sheetUid: String
) = BimModelBindingEntity(
    sheetUid = sheetUid,
    projectUid = projectUid,
    modelUid = modelUid,
    f2dUid = f2dUid
)

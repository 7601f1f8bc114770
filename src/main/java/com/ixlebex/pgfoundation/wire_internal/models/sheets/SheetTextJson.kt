package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a chunk of text on a sheet.
 */
@Serializable
data class SheetTextJson(
    val uid: SheetTextUid,
    @SerialName("sheet") val sheetUid: SheetUid,
    val text: String,
    val frame: BoundingBox
)

/*
 * Copies a wire sheet text item into the local SheetText record.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.SheetText
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetTextJson

/**
 * uid, sheetUid, text and frame are copied unchanged.
 */
fun SheetTextJson.toSheetText() = SheetText(
    uid = this.uid,
    sheetUid = this.sheetUid,
    text = this.text,
    frame = this.frame
)

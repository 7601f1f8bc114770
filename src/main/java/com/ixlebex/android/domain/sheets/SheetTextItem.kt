/*
 * Pairs a piece of sheet text with its bounding box.
 */
package com.ixlebex.android.domain.sheets

data class SheetTextItem(
        val text: String,
        val frame: BoundingBox)

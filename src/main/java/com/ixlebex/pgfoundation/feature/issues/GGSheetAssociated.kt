/*
 * Holds a sheet uid together with its name.
 */
package com.ixlebex.pgfoundation.feature.issues

import com.ixlebex.pgfoundation.SheetUid

data class GGSheetAssociated(
    val uid: SheetUid,
    val name: String,
)

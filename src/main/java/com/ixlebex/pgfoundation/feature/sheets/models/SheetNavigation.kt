/*
 * Pairs the previous and next sheet ids; either may be null.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetUid

data class SheetNavigation(
    val prevSheet: SheetUid?,
    val nextSheet: SheetUid?
)

/*
 * Data-only markup edit that holds a link badge's placement vector.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

data class LinkBadgeEdit(
    val placement: Vector
) : MarkupEdit

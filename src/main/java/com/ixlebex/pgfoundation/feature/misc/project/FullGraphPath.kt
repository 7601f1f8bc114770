/*
 * Immutable value wrapping one nullable string, parentNameAndId, with data-class equality.
 */
package com.ixlebex.pgfoundation.feature.misc.project

data class FullGraphPath(
    val parentNameAndId: String?
)

/*
 * Holds a count, as a Long, for one destination uid.
 */
package com.ixlebex.pgfoundation.sqldelight.project

data class UnreadCommentsCount(
    val destinationUid: String,
    val count: Long
)

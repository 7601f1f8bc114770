/*
 * Converts submittal watcher JSON, singly or as a list, into the database watcher model.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalWatcherJson

fun GGSubmittalWatcherJson.asDatabase() = GGSubmittalWatcher(
    id,
    userType
)

/**
 * The list keeps its order and length, and an empty input gives an empty list.
 */
fun List<GGSubmittalWatcherJson>.asDatabase(): List<GGSubmittalWatcher> = map {
    it.asDatabase()
}

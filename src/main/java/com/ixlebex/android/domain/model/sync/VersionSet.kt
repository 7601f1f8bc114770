/*
 * Immutable record of a named, dated version set that belongs to a project.
 */
package com.ixlebex.android.domain.model.sync

import java.time.Instant

data class VersionSet(
    val uid: String,
    val projectUid: String,
    val createdAt: Instant,
    val versionDate: Instant,
    val name: String,
)

/*
 * Serializable kind of a project sync blob: Page or Success.
 */
package com.ixlebex.pgfoundation.feature.sync

import kotlinx.serialization.Serializable

@Serializable
enum class ProjectSyncBlobType {
    Page,
    Success,
}

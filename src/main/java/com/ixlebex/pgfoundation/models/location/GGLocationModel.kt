/*
 * Serializable record for one location: its uid, an optional parent link, descriptive text, a
 * barcode, an ordering and counts.
 */
package com.ixlebex.pgfoundation.models.location

import com.ixlebex.pgfoundation.GGLocationUid
import kotlinx.serialization.Serializable

/**
 * Only parentName and hasChildren have defaults, so every other field must be passed, even as
 * null.
 */
@Serializable
data class GGLocationModel(
    val uid: GGLocationUid,
    val parentId: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?,
    val parentName: String? = null,
    val hasChildren: Boolean? = false
)

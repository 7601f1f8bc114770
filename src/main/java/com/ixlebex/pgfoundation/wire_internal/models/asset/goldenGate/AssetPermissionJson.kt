/*
 * Holds one permission record decoded with kotlinx.serialization, listing effective permission
 * levels, an admin flag and abilities for a project.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key effectivePermissionLevels fills permissionLevels; analyticsId and companyId become
 * null when absent, and decoding fails if any other field is missing.
 */
@Serializable
data class AssetPermissionJson (
    val id: String,
    val autodeskId: String,
    val adminUserId: String,
    val analyticsId: String? = null,
    val projectId: String,
    val companyId: String? = null,
    @SerialName("effectivePermissionLevels") val permissionLevels: List<String>,
    val isProjectAdmin: Boolean,
    val abilities: Abilities
)

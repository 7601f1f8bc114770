/*
 * Holds one project's stored record as an immutable value, keyed by a non-null UUID.
 */
package com.ixlebex.android.room.entities

import com.ixlebex.android.domain.model.ProjectProfile
import java.util.UUID

/**
 * Only uid, the two feature lists, rfiMode and isAcsUnified are required; every other field
 * accepts null.
 */
data class ProjectEntity(
    val uid: UUID,
    val userVersion: Int?,
    val size: Long?,
    val name: String?,
    val sheetCount: Int?,
    val updatedAt: String?,
    val projectVersion: Int?,
    val roleJson: String?,
    val features: List<String>,
    val minRequiredFeatures: List<String>,
    val orgId: String?,
    val sampleStatus: String?,
    val rfiVersion: Int?,
    val rfiMode: Int,
    val profileJson: ProjectProfile?,
    val isAcsUnified: Boolean
)

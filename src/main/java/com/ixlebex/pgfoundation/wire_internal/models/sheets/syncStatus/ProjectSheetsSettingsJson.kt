/*
 * Holds a project's sheet sync settings decoded from JSON, keyed by the "containerId" field.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus

import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing collection keys decode as false and 0, so only "containerId" must be present.
 */
@Serializable
public data class ProjectSheetsSettingsJson(
    @SerialName("containerId") val projectUid: ProjectUid,
    val collectionsEnabled: Boolean = false,
    val collectionsCount: Int = 0,
)

/*
 * Holds two project document-sharing flags read from JSON, mapping snake_case keys onto Kotlin
 * property names.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is absent.
 */
@Serializable
public data class ProjectDocumentsSettingsJson(
    @SerialName("public_link_enabled") public val publicLinkSharingEnabled: Boolean,
    @SerialName("folder_full_path_enabled") public val folderFullPathEnabled: Boolean,
)

/*
 * Serializable record pairing a folder identifier with its permitted action strings, read from the
 * JSON keys folderId and actions.
 */
package com.ixlebex.pgfoundation.wire_internal.models.documents

import com.ixlebex.pgfoundation.FolderUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FolderPermissionJson(
    @SerialName("folderId")
    val uid: FolderUid,
    @SerialName("actions")
    val permissions: List<String>
)

/*
 * Maps a folder record between its JSON form and Kotlin for kotlinx.serialization, renaming the
 * JSON keys id, parentId and pathIds to uid, parentUid and uidPath.
 */
package com.ixlebex.pgfoundation.wire_internal.models.documents

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding throws when any key is missing; both
 * timestamps go through ISO8601DateTimeSerializer.
 */
@Serializable
data class FolderJson(
    @SerialName("id") val uid: FolderUid,
    val urn: String,
    val name: String,
    @SerialName("parentId") val parentUid: FolderUid,

    val isRoot: Boolean,
    val isTop: Boolean,
    val hidden: Boolean,

    @SerialName("pathIds") val uidPath: String,

    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    val createdByName: String,

    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
    val updatedByName: String,
)

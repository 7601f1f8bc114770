/*
 * Maps a JSON record that links a package to a document version, carrying the wire keys id,
 * packageId and resourceId into typed identifiers.
 */
package com.ixlebex.pgfoundation.wire_internal.models.packages

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdAt is converted through ISO8601DateTimeSerializer, while createdBy has no SerialName and
 * so keeps its own key as a plain string.
 */
@Serializable
data class PackageAssociationJson(
    @SerialName("id")
    val uid: PackageAssociationUid,
    @SerialName("packageId")
    val packageUid: PackageUid,
    @SerialName("resourceId")
    val documentVersionUid: DocumentVersionUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String
)

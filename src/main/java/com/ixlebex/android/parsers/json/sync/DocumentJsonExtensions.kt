/*
 * Turns pulled document sync JSON into domain objects. A response page becomes DocumentSyncData,
 * and each pulled document becomes a Document holding its Document.Version list. An attachment
 * becomes a Document with blank placeholders for the fields it lacks.
 */
package com.ixlebex.android.parsers.json.sync

import com.ixlebex.android.documents.wire.DocumentAsAttachmentJson
import com.ixlebex.android.documents.wire.DocumentPullJson
import com.ixlebex.android.documents.wire.DocumentVersionJson
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.DocumentSyncData
import com.ixlebex.android.domain.projects.ProjectMode

fun DocumentsJsonResponse.toDomain(): DocumentSyncData {
    // Null current or deleted lists become empty. A page without them still carries moreData and
    // nextSyncToken.
    val current = current?.map { dto ->
        dto.toDomain()
    } ?: emptyList()
    val deleted = deleted ?: emptyList()

    return DocumentSyncData(current, deleted, moreData, nextSyncToken)
}

/**
 * The storage key comes from the version with the newest createdAt, or is null when there are no
 * versions. The mode is always IXLEBEX.
 */
fun DocumentPullJson.toDomain() = Document(
    ProjectMode.IXLEBEX,
    uid,
    parentUid,
    path,
    updatedBy,
    createdBy,
    seq.toLong(),
    projectUid,
    fileType,
    Document.Type.getTypeByName(type),
    createdAt,
    updatedAt,
    Document.Namespace.getTypeByName(namespace),
    name,
    srcName,
    versions.sortedByDescending { it.createdAt }.firstOrNull()?.s3Key,
    versions.map { it.toDomain() },
    null,
    null
)

fun DocumentVersionJson.toDomain() = Document.Version(uid, projectUid, documentUid, s3Key, createdAt, size)

/**
 * Parent, path, creators and seq get null, blank or zero values, and the namespace is UNKNOWN. A
 * null fileType makes the !! throw.
 */
fun DocumentAsAttachmentJson.toDomain() = Document(
    ProjectMode.IXLEBEX,
    uid,
    null,
    null,
    "",
    "",
    0L,
    projectUid,
    fileType!!,
    Document.Type.getTypeByName(type),
    createdAt,
    updatedOn,
    Document.Namespace.UNKNOWN,
    name,
    sourceName,
    s3key,
    listOf(),
    null,
    null
)

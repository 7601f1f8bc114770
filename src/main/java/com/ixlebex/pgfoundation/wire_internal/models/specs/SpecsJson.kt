/*
 * Holds one spec record for kotlinx.serialization, with identity, audit stamps, page range,
 * version, optional PDF storage keys, a parent reference, a nested model and a version count; only
 * refId and versionCount can be reassigned after decoding.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default settings decoding needs every key present,
 * though the nullable ones may be given as null.
 */
@Serializable
data class SpecsJson(

    val id: SpecUid,

    // Audit
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val lastModifiedAt: AbsoluteDateTime?,
    val lastModifiedBy: String?,

    // Props
    val specNumber: String,
    val specName: String,
    val version: Long,
    val startPageNumber: Long,
    val endPageNumber: Long,

    val specSectionPdfFileName: String?,
    val specSectionPdfBucketKey: String?,
    val specSectionPdfObjectKey: String?,

    var refId: String?,
    val parentId: SpecUid?,

    // Associations
    val specModel: SpecsModelJson,

    // Relations
    var versionCount: Long
)

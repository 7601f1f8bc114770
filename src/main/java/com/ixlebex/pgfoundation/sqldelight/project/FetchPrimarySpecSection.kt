/*
 * Holds one fetched spec section as an immutable value: its identity, nullable audit fields,
 * number and name, page range, PDF storage keys, parent link and version-set details, with
 * data-class equality and copy.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only the audit fields, PDF file name and keys, refId, parentId, issuedDate and relativeFilePath
 * may be null; every other property must be supplied when the object is built.
 */
data class FetchPrimarySpecSection(
    val id: SpecUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val lastModifiedAt: AbsoluteDateTime?,
    val lastModifiedBy: String?,
    val specNumber: String,
    val specName: String,
    val version: Long,
    val startPageNumber: Long,
    val endPageNumber: Long,
    val specSectionPdfFileName: String?,
    val specSectionPdfBucketKey: String?,
    val specSectionPdfObjectKey: String?,
    val refId: String?,
    val parentId: SpecUid?,
    val versionSetName: String,
    val issuedDate: AbsoluteDateTime?,
    val versionCount: Long,
    val relativeFilePath: String?
)

/*
 * Carries one immutable row of specification data (audit fields, page range, PDF storage keys,
 * parent link, version-set details and version counts), compared by value as a data class.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only the audit fields, PDF fields, refId, parentId and issuedDate may be null.
 */
data class FetchSpecificationWithEmptySpecificationNumber(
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
    val combinedSpecsName: String,
    val specsVersionCount: Long
)

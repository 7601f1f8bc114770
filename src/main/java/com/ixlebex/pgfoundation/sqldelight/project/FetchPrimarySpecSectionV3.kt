/*
 * Holds one immutable spec section record: audit stamps, number and name, version, page span,
 * stored PDF location, parent link, version set and two counts, where only the audit, PDF,
 * reference, parent and issue fields may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Equality, hashCode and copy cover all twenty properties, so records differing only in a count
 * are unequal.
 */
data class FetchPrimarySpecSectionV3(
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

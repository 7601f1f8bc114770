/*
 * Holds one specification record keyed by a SpecUid, with audit timestamps and authors, a page
 * range, PDF storage keys, an optional parent id, a version set name and a version count.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a data class, equality, hashCode and copy cover all nineteen fields, so two instances match
 * only when every field matches.
 */
data class FetchSpecificationModelFromId(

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

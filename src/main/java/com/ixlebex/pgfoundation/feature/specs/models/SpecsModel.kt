/*
 * Holds one spec record: identity, audit data, number and name, version details, page range,
 * optional PDF storage keys and a parent link.
 */
package com.ixlebex.pgfoundation.feature.specs.models

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only refId, parentId and versionCount are mutable; nullable dates lack defaults, so callers must
 * pass them, even as null.
 */
data class SpecsModel(
    val id: SpecUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String? = null,
    val lastModifiedAt: AbsoluteDateTime?,
    val lastModifiedBy: String? = null,
    val specNumber: String,
    val specName: String,
    val version: Long,
    val startPageNumber: Long,
    val endPageNumber: Long,
    val specSectionPdfFileName: String? = null,
    val specSectionPdfBucketKey: String? = null,
    val specSectionPdfObjectKey: String? = null,
    var refId: String? = null,
    var parentId: SpecUid? = null, // parent spec uid
    val versionSetName: String,
    val issuedDate: AbsoluteDateTime?,
    var versionCount: Long,
    val path: String? = null,
    val combinedSpecsName: String? = null,
    val specsVersionCount: Long? = null
)

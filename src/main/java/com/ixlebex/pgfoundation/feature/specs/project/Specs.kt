/*
 * Holds one row of the Specs table as a value with read-only properties. A nested set of column
 * adapters converts the id, the parent id and the three date fields to and from their stored
 * string form. SpecsQueries applies those adapters when it writes a row.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Nullable properties map to columns that may hold NULL, while specNumber, specName,
 * versionSetName and the four Long properties always carry a value.
 */
data class Specs(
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
) {
    /**
     * Only the five non-primitive columns need an adapter, and each one encodes its type to a
     * String.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<SpecUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val lastModifiedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val parentIdAdapter: ColumnAdapter<SpecUid, String>,
        val issuedDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}

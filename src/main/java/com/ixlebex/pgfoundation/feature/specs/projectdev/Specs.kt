/*
 * Holds one specs row as an immutable value: audit fields, spec identity and version data, a page
 * range, PDF storage keys and an optional parent link. The nested Adapter bundles the column
 * adapters that convert the id, the parent id and three date-time columns between their domain
 * types and String.
 */
package com.ixlebex.pgfoundation.feature.specs.projectdev

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a data class, its equals, hashCode and copy cover all eighteen properties, so two rows
 * compare equal only when every column matches.
 */
@Suppress("RedundantVisibilityModifier")
public data class Specs(
    public val id: SpecUid,
    public val createdAt: AbsoluteDateTime?,
    public val createdBy: String?,
    public val lastModifiedAt: AbsoluteDateTime?,
    public val lastModifiedBy: String?,
    public val specNumber: String,
    public val specName: String,
    public val version: Long,
    public val startPageNumber: Long,
    public val endPageNumber: Long,
    public val specSectionPdfFileName: String?,
    public val specSectionPdfBucketKey: String?,
    public val specSectionPdfObjectKey: String?,
    public val refId: String?,
    public val parentId: SpecUid?,
    public val versionSetName: String,
    public val issuedDate: AbsoluteDateTime?,
    public val versionCount: Long,
) {
    /**
     * parentId and the dates are nullable while their adapters' types are not, so null values
     * bypass the adapters.
     */
    public class Adapter(
        public val idAdapter: ColumnAdapter<SpecUid, String>,
        public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val lastModifiedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val parentIdAdapter: ColumnAdapter<SpecUid, String>,
        public val issuedDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}

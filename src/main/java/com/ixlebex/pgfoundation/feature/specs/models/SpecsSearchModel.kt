/*
 * Holds a project's spec search record: its id, audit fields, and the bucket and object keys for
 * an index file and a spec file.
 */
package com.ixlebex.pgfoundation.feature.specs.models

import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The timestamps are nullable but have no default, so every call must pass them; createdBy,
 * lastModifiedBy and both paths default to null and may be omitted.
 */
data class SpecsSearchModel(
    val id: SpecSearchUid,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String? = null,
    val lastModifiedAt: AbsoluteDateTime?,
    val lastModifiedBy: String? = null,
    val projectId: String,
    val indexFileBucketKey: String,
    val indexFileObjectKey: String,
    val specFileBucketKey: String,
    val specFileObjectKey: String,
    val indexFilePath: String? = null,
    val specFilePath: String? = null
)

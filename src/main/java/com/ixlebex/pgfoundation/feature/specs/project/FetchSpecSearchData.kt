/*
 * Mirrors the twelve fields of SpecsSearchModel, including both optional file paths.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * No property has a default, so every nullable field, including createdBy, lastModifiedBy and both
 * paths, must be given explicitly, even when null.
 */
data class FetchSpecSearchData(
	val id: SpecSearchUid,
	val createdAt: AbsoluteDateTime?,
	val createdBy: String?,
	val lastModifiedAt: AbsoluteDateTime?,
	val lastModifiedBy: String?,
	val projectId: String,
	val indexFileBucketKey: String,
	val indexFileObjectKey: String,
	val specFileBucketKey: String,
	val specFileObjectKey: String,
	val indexFilePath: String?,
	val specFilePath: String?
)

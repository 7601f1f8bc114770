/*
 * Converts the model into the project-level SpecsSearch; the JvmName fixes the class name through
 * which Java callers reach this function.
 */
@file:JvmName("SpecsSearchModelKt")

package com.ixlebex.pgfoundation.feature.specs.models

import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch

/**
 * Every field is copied by name except indexFilePath and specFilePath, which are not passed, so
 * the result gets no paths from this model.
 */
fun SpecsSearchModel.toSpecsSearch() = SpecsSearch(
    id = id,
    createdAt = createdAt,
    createdBy = createdBy,
    lastModifiedAt = lastModifiedAt,
    lastModifiedBy = lastModifiedBy,
    projectId = projectId,
    indexFileBucketKey = indexFileBucketKey,
    indexFileObjectKey = indexFileObjectKey,
    specFileBucketKey = specFileBucketKey,
    specFileObjectKey = specFileObjectKey
)

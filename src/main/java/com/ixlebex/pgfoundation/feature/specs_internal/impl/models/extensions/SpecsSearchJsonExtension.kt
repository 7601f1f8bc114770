/*
 * Converts sync-response SpecsSearchJson records into SpecsSearch by copying each field by name,
 * singly or over a whole list.
 */
package com.ixlebex.pgfoundation.feature.specs_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchJson

/**
 * Kept internal, so callers outside the module use the list form below instead.
 */
internal fun SpecsSearchJson.toSpecsSearch() =
    SpecsSearch(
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

/**
 * Applies toSpecsSearch to each element through lazyMap and exposes the result as an Iterable.
 */
fun List<SpecsSearchJson>.getSpecsSearchFromSyncRespose(): Iterable<SpecsSearch> =
    lazyMap { it.toSpecsSearch() }

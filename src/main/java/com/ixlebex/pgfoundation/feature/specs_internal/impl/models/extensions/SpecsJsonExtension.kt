/*
 * Turns sync-response SpecsJson records into Specs. Most fields copy straight across, but
 * version-set data is read from the nested specModel.versionSetModel, and versionCount is fixed.
 */
package com.ixlebex.pgfoundation.feature.specs_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsJson

/**
 * versionSetName and issuedDate come from specModel.versionSetModel rather than top-level fields,
 * and versionCount is always 1L regardless of input.
 */
fun SpecsJson.mapToSpecs() =
    Specs(
        id = id,
        createdAt = createdAt,
        createdBy = createdBy,
        lastModifiedAt = lastModifiedAt,
        lastModifiedBy = lastModifiedBy,
        specNumber = specNumber,
        specName = specName,
        version = version,
        startPageNumber = startPageNumber,
        endPageNumber = endPageNumber,
        specSectionPdfFileName = specSectionPdfFileName,
        specSectionPdfBucketKey = specSectionPdfBucketKey,
        specSectionPdfObjectKey = specSectionPdfObjectKey,
        refId = refId,
        parentId = parentId,
        versionSetName = specModel.versionSetModel.name,
        issuedDate = specModel.versionSetModel.issuedDate,
        versionCount = 1L
    )

/**
 * Hands the response list to lazyMap with mapToSpecs as the per-element conversion, typed as an
 * Iterable rather than a List.
 */
fun List<SpecsJson>.getSpecsFromSyncRespose(): Iterable<Specs> = lazyMap { it.mapToSpecs() }

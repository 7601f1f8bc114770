/*
 * Converts a stored SpecsModel into the Specs type by copying all eighteen fields by name. No
 * field is recomputed or defaulted.
 */
package com.ixlebex.pgfoundation.feature.specs_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.feature.specs.project.Specs

/**
 * versionCount is carried over as stored, whereas the wire-side mapToSpecs always sets it to 1.
 */
fun SpecsModel.toSpecs(): Specs =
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
        versionSetName = versionSetName,
        issuedDate = issuedDate,
        versionCount = versionCount
    )

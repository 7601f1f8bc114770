/*
 * Converts a search file item into a search data model, field by field.
 */
package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel

/**
 * Copies all eight values by name, with none changed or defaulted.
 */
fun SpecsSearchFileItem.toSpecsSearchDataModel() = SpecsSearchDataModel(
    id = id,
    specName = specName,
    version = version,
    specNumber = specNumber,
    matches = matches,
    createdDate = this.createdDate,
    parentId = this.parentId,
    versionCount = this.versionCount
)

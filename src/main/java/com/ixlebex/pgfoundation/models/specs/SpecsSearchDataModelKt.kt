/*
 * Converts wire-layer spec search file items into SpecsSearchDataModel values, either one item at
 * a time or a whole list through lazyMap, copying every field unchanged.
 */
@file:JvmName("SpecsSearchDataModelKt")

package com.ixlebex.pgfoundation.models.specs

import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchFileItem

fun SpecsSearchFileItem.toSpecsSearchDataModel(
): SpecsSearchDataModel {
    val id = this.id
    val specNumber = this.specNumber
    val specName = this.specName
    val version = this.version
    val createdDate = this.createdDate
    val parentId = this.parentId
    val matches = this.matches
    val versionCount = this.versionCount

    // Arguments follow constructor order, so specName comes before specNumber even though the
    // locals read them the other way round.
    return SpecsSearchDataModel(id, specName, specNumber, version, createdDate, parentId, matches, versionCount)
}

fun List<SpecsSearchFileItem>.getSpecsSearchFileItemToDataModel(
): Iterable<SpecsSearchDataModel> {
    return this.lazyMap{
        it.toSpecsSearchDataModel()
    }
}

/*
 * Returns copies of a FilterWithSearchModel whose filter has its list element type forced to
 * Systems or Assets, keeping the query and all other criteria.
 */
@file:JvmName("FilterWithSearchModelKt")

package com.ixlebex.assets.filters.models

import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType

fun FilterWithSearchModel.ensureSystemsFilter(): FilterWithSearchModel = copy(
    filter = filter.copy(listElementType = AssetsListElementType.Systems)
)

fun FilterWithSearchModel.ensureAssetsFilter(): FilterWithSearchModel = copy(
    filter = filter.copy(listElementType = AssetsListElementType.Assets)
)

/*
 * Immutable pair of one asset category UID and one status UID, compared by value.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

data class CategoryAndStatusFilterModel(
    val categoryUid: AssetCategoryUid,
    val statusUid: AssetStatusUid
)

/*
 * Immutable value for an asset system: its uid, a required name, and an optional description,
 * category uid and status uid.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid

data class AllSystems(
    val uid: AssetSystemUid,
    val name: String,
    val description: String?,
    val categoryId: AssetSystemCategoryUid?,
    val statusId: AssetStatusUid?
)

/*
 * Wraps one nullable asset category global identifier as an immutable value.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid

data class GetGlobalUidById(
    val globalUid: AssetCategoryGlobalUid?
)

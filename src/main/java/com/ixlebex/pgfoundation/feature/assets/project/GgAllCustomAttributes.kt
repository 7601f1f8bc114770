/*
 * Pairs an asset category identifier with its custom attributes, held as JSON text.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid

data class GgAllCustomAttributes(
    val uid: AssetCategoryUid,
    val customAttributeJson: String
)

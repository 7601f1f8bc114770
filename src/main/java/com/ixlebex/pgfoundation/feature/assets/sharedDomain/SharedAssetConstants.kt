/*
 * Shared limits and fixed ids for asset features: text length caps plus reserved status and
 * category identifiers.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain

object SharedAssetConstants {
    const val UnspecifiedStatusId = "unspecified"
    const val RootCategoryUid = "1"
    /**
     * An inclusive range, so names of 1 through 500 characters fall inside it.
     */
    val validNameRange = 1..500
    const val TEXT_CUSTOM_ATTR_MAX_LENGTH = 500
    const val ASSET_BARCODE_MAX_LENGTH = 500
    const val ASSET_CLIENT_ID_MAX_LENGTH = 500
    const val ASSET_DESCRIPTION_MAX_LENGTH = 1_000
}

/*
 * Carries a single nullable asset description as an immutable value.
 */
package com.ixlebex.pgfoundation.feature.assets.project

data class GetSharedDescriptionBetweenAssets(
    val assetDescription: String?
)

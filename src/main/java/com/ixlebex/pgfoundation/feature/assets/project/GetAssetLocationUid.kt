/*
 * Wraps the one nullable location id string returned for an asset.
 */
package com.ixlebex.pgfoundation.feature.assets.project

data class GetAssetLocationUid(val locationId: String?)

/*
 * Serializable custom attribute value whose id and display name may each be null.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import kotlinx.serialization.Serializable

@Serializable
class CustomAttributeValue(
    val id: String?,
    val displayName: String?
)

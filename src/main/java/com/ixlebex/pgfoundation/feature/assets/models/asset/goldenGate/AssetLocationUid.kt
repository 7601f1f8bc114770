/*
 * Typed inline wrapper for a location uid string; null is allowed.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

@JvmInline
value class AssetLocationUid(val value: String?)

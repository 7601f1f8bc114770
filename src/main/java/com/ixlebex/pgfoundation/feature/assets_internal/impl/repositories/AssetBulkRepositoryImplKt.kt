/*
 * Defines a compile-time constant string that is visible only within this file.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

private const val ASSET_BULK_REPOSITORY = "AssetBulkRepository"

/*
 * Deletes assets by uid: a function object that hands the whole collection of uids to
 * AssetQueries.delete in one call.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.project.AssetQueries

internal class AssetDeleter(
    private val queries: AssetQueries
) : (Collection<AssetUid>) -> Unit {
    override fun invoke(data: Collection<AssetUid>) {
        queries.delete(data)
    }
}

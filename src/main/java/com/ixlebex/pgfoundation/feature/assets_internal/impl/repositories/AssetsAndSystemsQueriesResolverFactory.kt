/*
 * Creates an AssetAndSystemsQueriesResolverImpl on each call. It combines the given list queries
 * with the repository's counts queries and preferences, plus two mapper adapters that both
 * delegate back to the same repository.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets_internal.queries.AssetAndSystemsQueriesResolverImpl
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries

internal class AssetsAndSystemsQueriesResolverFactory(
    private val queries: AssetWithSystemsListsQueries,
    private val repository: AssetRepositoryImpl,
) : () -> AssetAndSystemsQueriesResolverImpl {
    /**
     * A new resolver and new mapper instances are built on every invoke, and nothing is cached
     * here.
     */
    override fun invoke(): AssetAndSystemsQueriesResolverImpl = AssetAndSystemsQueriesResolverImpl(
        queries,
        repository.assetsAndSystemsCountsQueries,
        GgAssetAndSystemWithIssuesCountMapper(repository),
        AssetsAndSystemsGgAssetMapper(repository),
        repository.assetsPreferences
    )
}

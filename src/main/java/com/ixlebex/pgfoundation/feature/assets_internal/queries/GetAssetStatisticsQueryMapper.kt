/*
 * Exposes the mapper property of an AssetQueriesResolverImpl receiver as a zero-argument property
 * reference holding a Function7.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import kotlin.jvm.internal.PropertyReference0Impl

/* Mapper implementations */
internal class GetAssetStatisticsQueryMapper(resolver: Any?) : PropertyReference0Impl(
        resolver,
        AssetQueriesResolverImpl::class.java,
        "mapper",
        "getMapper()Lkotlin/jvm/functions/Function7;",
        0,
) {
    /**
     * The property is read on every call rather than captured once.
     */
    override fun get(): Any? = (receiver as AssetQueriesResolverImpl).mapper
}

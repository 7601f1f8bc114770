/*
 * Provides the Function7 mapper of an AssetQueriesResolverImpl receiver as a readable
 * zero-argument property reference.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import kotlin.jvm.internal.PropertyReference0Impl

internal class NoFilterQueryWithDynamicSortMapper(resolver: Any?) : PropertyReference0Impl(
        resolver,
        AssetQueriesResolverImpl::class.java,
        "mapper",
        "getMapper()Lkotlin/jvm/functions/Function7;",
        0,
) {
    /**
     * Casts the receiver on each read, so a null receiver throws here.
     */
    override fun get(): Any? = (receiver as AssetQueriesResolverImpl).mapper
}

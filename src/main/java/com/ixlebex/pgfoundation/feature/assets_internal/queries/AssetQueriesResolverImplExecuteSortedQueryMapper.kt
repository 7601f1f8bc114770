/*
 * Reads AssetQueriesResolverImpl.mapper through a property reference; a receiver of any other type
 * makes get() fail with a ClassCastException.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import kotlin.jvm.internal.PropertyReference0Impl

internal class AssetQueriesResolverImplExecuteSortedQueryMapper(
    receiver: Any?,
) : PropertyReference0Impl(
    receiver,
    AssetQueriesResolverImpl::class.java,
    "mapper",
    "getMapper()Lkotlin/jvm/functions/Function7;",
    0,
) {
    override fun get(): Any? = (receiver as AssetQueriesResolverImpl).mapper
}

/*
 * Holds a resolver as receiver and exposes its mapper property, a nine-argument function per the
 * signature, through get().
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to the resolver's `mapper` property.
 */
internal class ExecuteSortedQueryMapperReference(
  receiver: Any?
) : PropertyReference0Impl(
  receiver,
  AssetAndSystemsQueriesResolverImpl::class.java,
  "mapper",
  "getMapper()Lkotlin/jvm/functions/Function9;",
  0
) {
  override fun get(): Any? {
    // The receiver is cast on each call, so a receiver of another type fails only here; the
    // property is read anew each time.
    return (receiver as AssetAndSystemsQueriesResolverImpl).mapper
  }
}

/*
 * Exposes the mapper property of one bound AssetAndSystemsQueriesResolverImpl as a zero-argument
 * property reference typed as a nine-argument function.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import kotlin.jvm.internal.PropertyReference0Impl

// Bound reference to AssetAndSystemsQueriesResolverImpl.mapper.
internal class NoFilterNameAscMapperReference(boundReceiver: Any?) : PropertyReference0Impl(
  boundReceiver,
  AssetAndSystemsQueriesResolverImpl::class.java,
  "mapper",
  "getMapper()Lkotlin/jvm/functions/Function9;",
  0
) {
  /**
   * Reads the property on every call; a receiver of another type throws ClassCastException.
   */
  public override fun get(): Any = (this.receiver as AssetAndSystemsQueriesResolverImpl).mapper
}

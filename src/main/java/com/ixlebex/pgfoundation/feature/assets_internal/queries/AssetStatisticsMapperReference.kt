/*
 * Exposes the statisticsMapper property of one bound AssetAndSystemsQueriesResolverImpl as a
 * zero-argument property reference typed as a seven-argument function.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import kotlin.jvm.internal.PropertyReference0Impl

// Bound reference to AssetAndSystemsQueriesResolverImpl.statisticsMapper.
internal class AssetStatisticsMapperReference(boundReceiver: Any?) : PropertyReference0Impl(
  boundReceiver,
  AssetAndSystemsQueriesResolverImpl::class.java,
  "statisticsMapper",
  "getStatisticsMapper()Lkotlin/jvm/functions/Function7;",
  0
) {
  /**
   * Reads the property on every call; a receiver of another type throws ClassCastException.
   */
  public override fun get(): Any = (this.receiver as AssetAndSystemsQueriesResolverImpl).statisticsMapper
}

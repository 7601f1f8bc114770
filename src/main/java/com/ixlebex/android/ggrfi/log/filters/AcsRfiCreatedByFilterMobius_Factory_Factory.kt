/*
 * Supplies AcsRfiCreatedByFilterMobius.Factory from a provider of CreatedByProcessor. get resolves
 * one processor and wraps it in a new Factory. That Factory reuses the same processor for every
 * view model it later creates.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.ggrfi.log.filters.AcsRfiCreatedByFilterMobius.CreatedByProcessor

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class AcsRfiCreatedByFilterMobius_Factory_Factory(
  private val processor: Provider<CreatedByProcessor>
) : Factory<AcsRfiCreatedByFilterMobius.Factory> {
  public override fun get(): AcsRfiCreatedByFilterMobius.Factory = newInstance(processor.get())

  public companion object {
    @JvmStatic
    public fun create(processor: Provider<CreatedByProcessor>): AcsRfiCreatedByFilterMobius_Factory_Factory =
        AcsRfiCreatedByFilterMobius_Factory_Factory(processor)

    @JvmStatic
    public fun newInstance(processor: CreatedByProcessor): AcsRfiCreatedByFilterMobius.Factory =
        AcsRfiCreatedByFilterMobius.Factory(processor)
  }
}

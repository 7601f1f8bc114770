/*
 * Builds AcsRfiBallInCourtFilterMobius.Factory for Dagger. get resolves the stored processor
 * provider, casts the result and passes it to newInstance, which wraps it in a new factory.
 */
package com.ixlebex.android.ggrfi.log.filters

import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "PLUGIN_WARNING")
public class AcsRfiBallInCourtFilterMobius_Factory_Factory(
  private val processor: Provider<*>,
) : Factory<AcsRfiBallInCourtFilterMobius.Factory> {
  /**
   * A new Factory is created on each call, and the processor it holds is whatever the provider
   * returns at that moment.
   */
  public override fun `get`(): AcsRfiBallInCourtFilterMobius.Factory =
      newInstance(processor.get() as AcsRfiBallInCourtFilterMobius.BallInCourtProcessor)

  public companion object {
    @JvmStatic
    public fun create(processor: Provider<*>): AcsRfiBallInCourtFilterMobius_Factory_Factory =
        AcsRfiBallInCourtFilterMobius_Factory_Factory(processor)

    @JvmStatic
    public fun newInstance(processor: AcsRfiBallInCourtFilterMobius.BallInCourtProcessor):
        AcsRfiBallInCourtFilterMobius.Factory = AcsRfiBallInCourtFilterMobius.Factory(processor)
  }
}

/*
 * Builds LaborResourceFilterMobius.Factory objects for Dagger by taking a
 * LaborResourceProcessor.Factory from the held Provider and passing it to the Factory constructor;
 * newInstance does the same without a provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class LaborResourceFilterMobius_Factory_Factory(
  private val processorFactory: Provider<LaborResourceFilterMobius.LaborResourceProcessor.Factory>
) : Factory<LaborResourceFilterMobius.Factory> {
  /**
   * The provider is read on each call, and every call constructs a new Factory around what it
   * returns.
   */
  public override fun `get`(): LaborResourceFilterMobius.Factory =
      newInstance(processorFactory.get())

  public companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<LaborResourceFilterMobius.LaborResourceProcessor.Factory>):
        LaborResourceFilterMobius_Factory_Factory =
        LaborResourceFilterMobius_Factory_Factory(processorFactory)

    @JvmStatic
    public fun newInstance(processorFactory: LaborResourceFilterMobius.LaborResourceProcessor.Factory):
        LaborResourceFilterMobius.Factory =
        LaborResourceFilterMobius.Factory(processorFactory)
  }
}

/*
 * Dagger factory that builds LaborResourceFilterFragment from two providers. Each get() call
 * resolves both providers anew and casts their untyped values to the two Mobius factory types
 * before handing them to newInstance. create only wraps the providers and resolves nothing.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LaborResourceFilterFragment_Factory(
  viewModelFactory: Provider<*>,
  laborResourceFilterMobiusFactory: Provider<*>,
) : Factory<LaborResourceFilterFragment> {
  private val viewModelFactory: Provider<*>

  private val laborResourceFilterMobiusFactory: Provider<*>

  init {
    this.viewModelFactory = viewModelFactory
    this.laborResourceFilterMobiusFactory = laborResourceFilterMobiusFactory
  }

  public override fun `get`(): LaborResourceFilterFragment {
    // These casts are unchecked at compile time, so a provider that yields another type fails with
    // ClassCastException only when get() runs.
    return newInstance(viewModelFactory.get() as ScheduleActivityFilterMobius.Factory,
        laborResourceFilterMobiusFactory.get() as LaborResourceFilterMobius.Factory)
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<*>, laborResourceFilterMobiusFactory: Provider<*>):
        LaborResourceFilterFragment_Factory = LaborResourceFilterFragment_Factory(viewModelFactory,
        laborResourceFilterMobiusFactory)

    @JvmStatic
    public fun newInstance(viewModelFactory: ScheduleActivityFilterMobius.Factory,
        laborResourceFilterMobiusFactory: LaborResourceFilterMobius.Factory):
        LaborResourceFilterFragment = LaborResourceFilterFragment(viewModelFactory,
        laborResourceFilterMobiusFactory)
  }
}

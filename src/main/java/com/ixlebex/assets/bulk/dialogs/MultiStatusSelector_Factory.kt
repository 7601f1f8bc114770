/*
 * Implements Dagger's Factory for MultiStatusSelector. Each get() call takes the current value
 * from vmFactory and passes it to the constructor through newInstance.
 */
package com.ixlebex.assets.bulk.dialogs

import com.ixlebex.assets.bulk.mobius.MultiStatusSelectorMobiusFactory
import dagger.internal.Factory
import javax.inject.Provider

class MultiStatusSelector_Factory(
  private val vmFactory: Provider<Any?>
) : Factory<MultiStatusSelector> {
  /**
   * vmFactory is typed Provider<Any?>, so the cast to MultiStatusSelectorMobiusFactory is checked
   * only here, and a provider of another type fails at this point. Each call returns a new
   * fragment.
   */
  public override fun `get`(): MultiStatusSelector {
    return newInstance(
      vmFactory = vmFactory.get() as MultiStatusSelectorMobiusFactory,
    )
  }

  public companion object {
    @JvmStatic
    public fun create(vmFactory: Provider<Any?>): MultiStatusSelector_Factory =
        MultiStatusSelector_Factory(vmFactory)

    /**
     * Lets a caller that already holds a MultiStatusSelectorMobiusFactory build the fragment
     * directly, without going through a Provider.
     */
    @JvmStatic
    @JvmName("newInstance")
    public fun newInstance(vmFactory: MultiStatusSelectorMobiusFactory): MultiStatusSelector =
        MultiStatusSelector(vmFactory)
  }
}

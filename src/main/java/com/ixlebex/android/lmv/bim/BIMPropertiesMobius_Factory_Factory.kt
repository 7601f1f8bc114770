/*
 * Builds BIMPropertiesMobius.Factory instances for Dagger. get() reads the ViewerAnalytics
 * provider each time it is called and hands the value to newInstance. create wraps a provider,
 * while newInstance builds from an already resolved analytics value.
 */
package com.ixlebex.android.lmv.bim

import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import dagger.internal.Factory
import javax.inject.Provider

public class BIMPropertiesMobius_Factory_Factory(
  private val analytics: Provider<ViewerAnalytics>
) : Factory<BIMPropertiesMobius.Factory> {
  /**
   * The non-null assertion throws if the provider yields null.
   */
  public override fun `get`(): BIMPropertiesMobius.Factory = newInstance(analytics.get()!!)

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<ViewerAnalytics>): BIMPropertiesMobius_Factory_Factory =
        BIMPropertiesMobius_Factory_Factory(analytics)

    @JvmStatic
    public fun newInstance(analytics: ViewerAnalytics): BIMPropertiesMobius.Factory =
        BIMPropertiesMobius.Factory(analytics)
  }
}

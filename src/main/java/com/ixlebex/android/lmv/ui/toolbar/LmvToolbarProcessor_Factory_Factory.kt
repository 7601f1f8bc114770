/*
 * Dagger factory for LmvToolbarProcessor.Factory. It holds a Provider of ViewerAnalytics and
 * resolves it on each get, so every call builds a new factory from the provider's current
 * instance.
 */
package com.ixlebex.android.lmv.ui.toolbar

import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import dagger.internal.Factory
import javax.inject.Provider

class LmvToolbarProcessor_Factory_Factory(
  private val analytics: Provider<ViewerAnalytics>
) : Factory<LmvToolbarProcessor.Factory> {
  /**
   * The provider is queried here at each call, not when this factory is constructed.
   */
  override fun get(): LmvToolbarProcessor.Factory = newInstance(analytics.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<ViewerAnalytics>): LmvToolbarProcessor_Factory_Factory =
        LmvToolbarProcessor_Factory_Factory(analytics)

    @JvmStatic
    fun newInstance(analytics: ViewerAnalytics): LmvToolbarProcessor.Factory =
        LmvToolbarProcessor.Factory(analytics)
  }
}

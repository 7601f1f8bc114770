/*
 * Implements BetaBannerViewModel.DoubleFactory by forwarding each create call to
 * BetaBannerViewModel_Factory_Factory. That class builds a BetaBannerViewModel.Factory from a
 * personality and a hasValidElephantContext lambda. The companion wraps one such implementation in
 * a Dagger InstanceFactory, which hands back that same instance on every get.
 */
package com.ixlebex.android.components.beta

import com.ixlebex.android.components.beta.BetaBannerViewModel.Personality
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class BetaBannerViewModel_DoubleFactory_Impl(
  private val delegateFactory: BetaBannerViewModel_Factory_Factory
) : BetaBannerViewModel.DoubleFactory {
  /**
   * The lambda is passed on here without being called.
   */
  override fun create(personality: Personality,
      hasValidElephantContext: () -> Boolean): BetaBannerViewModel.Factory =
      delegateFactory.get(personality, hasValidElephantContext)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: BetaBannerViewModel_Factory_Factory):
        Provider<BetaBannerViewModel.DoubleFactory> {
      val factory: Factory<BetaBannerViewModel.DoubleFactory> =
          InstanceFactory.create(BetaBannerViewModel_DoubleFactory_Impl(delegateFactory))
      return factory
    }

    // Builds the same wrapped instance as create, but returns it typed as
    // dagger.internal.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: BetaBannerViewModel_Factory_Factory):
        dagger.internal.Provider<BetaBannerViewModel.DoubleFactory> {
      val factory: Factory<BetaBannerViewModel.DoubleFactory> =
          InstanceFactory.create(BetaBannerViewModel_DoubleFactory_Impl(delegateFactory))
      return factory
    }
  }
}

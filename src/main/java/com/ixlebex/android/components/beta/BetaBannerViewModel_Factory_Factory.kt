/*
 * Builds a BetaBannerViewModel.Factory by calling its constructor directly, so every get call
 * returns a new Factory. The class keeps no state of its own.
 */
package com.ixlebex.android.components.beta

import com.ixlebex.android.components.beta.BetaBannerViewModel.Personality

public class BetaBannerViewModel_Factory_Factory {
  public fun get(personality: Personality, hasValidElephantContext: () -> Boolean):
      BetaBannerViewModel.Factory =
      newInstance(personality, hasValidElephantContext)

  public companion object {
    @JvmStatic
    public fun create(): BetaBannerViewModel_Factory_Factory = BetaBannerViewModel_Factory_Factory()

    @JvmStatic
    public fun newInstance(personality: Personality, hasValidElephantContext: () -> Boolean):
        BetaBannerViewModel.Factory = BetaBannerViewModel.Factory(personality, hasValidElephantContext)
  }
}

/*
 * Dagger factory for AcsRfiFilterViewModel.Factory that wires in the scope data holder, filter
 * processor, analytics and flag bearer. get resolves all four providers on each call and passes
 * them to newInstance, so each call yields a new Factory.
 */
package com.ixlebex.android.ggrfi.data

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AcsRfiFilterViewModel_Factory_Factory(
  private val holder: Provider<RfiFilterProjectScopeDataHolder>,
  private val filtersProcessor: Provider<AcsRfiFilterViewModel.AcsRfiFilterProcessor>,
  private val analytics: Provider<AcsRfiAnalytics>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
) : Factory<AcsRfiFilterViewModel.Factory> {
  /**
   * Providers are resolved in declaration order, holder first and flag bearer last, matching the
   * order of the constructor's parameters.
   */
  public override fun `get`(): AcsRfiFilterViewModel.Factory = newInstance(holder.get(), filtersProcessor.get(),
      analytics.get(), flagBearer.get())

  public companion object {
    // Only stores the providers; none of them is resolved until get runs.
    @JvmStatic
    public fun create(
      holder: Provider<RfiFilterProjectScopeDataHolder>,
      filtersProcessor: Provider<AcsRfiFilterViewModel.AcsRfiFilterProcessor>,
      analytics: Provider<AcsRfiAnalytics>,
      flagBearer: Provider<AcsRfiFlagBearer>,
    ): AcsRfiFilterViewModel_Factory_Factory =
        AcsRfiFilterViewModel_Factory_Factory(holder, filtersProcessor, analytics, flagBearer)

    // Skips the providers, for callers that already hold the instances.
    @JvmStatic
    public fun newInstance(
      holder: RfiFilterProjectScopeDataHolder,
      filtersProcessor: AcsRfiFilterViewModel.AcsRfiFilterProcessor,
      analytics: AcsRfiAnalytics,
      flagBearer: AcsRfiFlagBearer,
    ): AcsRfiFilterViewModel.Factory =
        AcsRfiFilterViewModel.Factory(holder, filtersProcessor, analytics, flagBearer)
  }
}

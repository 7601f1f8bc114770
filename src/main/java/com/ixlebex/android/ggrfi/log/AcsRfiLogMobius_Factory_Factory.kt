/*
 * Supplies AcsRfiLogMobius.Factory objects to Dagger in the same way as the fragment factory.
 * `get()` resolves the six Providers held here and passes them by position to `newInstance`, which
 * calls the AcsRfiLogMobius.Factory constructor. `create()` only stores the Providers. The order
 * filterDataHolder, searchQueryHolder, flagBearer, analytics, processor, preferences must match
 * that constructor in both methods.
 */
package com.ixlebex.android.ggrfi.log

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "RedundantSuspendModifier")
public class AcsRfiLogMobius_Factory_Factory(
    private val filterDataHolder: Provider<RfiFilterProjectScopeDataHolder>,
    private val searchQueryHolder: Provider<AcsRfiSearchQueryHolder>,
    private val flagBearer: Provider<AcsRfiFlagBearer>,
    private val analytics: Provider<AcsRfiAnalytics>,
    private val processor: Provider<AcsRfiLogMobius.RfiLogProcessor>,
    private val preferences: Provider<Preferences>,
) : Factory<AcsRfiLogMobius.Factory> {
    /**
     * All six Providers are read on every call, in declaration order, before the Mobius factory is
     * constructed.
     */
    public override fun `get`(): AcsRfiLogMobius.Factory = newInstance(filterDataHolder.`get`(),
        searchQueryHolder.`get`(), flagBearer.`get`(), analytics.`get`(), processor.`get`(),
        preferences.`get`())

    public companion object {
        @JvmStatic
        public fun create(
            filterDataHolder: Provider<RfiFilterProjectScopeDataHolder>,
            searchQueryHolder: Provider<AcsRfiSearchQueryHolder>,
            flagBearer: Provider<AcsRfiFlagBearer>,
            analytics: Provider<AcsRfiAnalytics>,
            processor: Provider<AcsRfiLogMobius.RfiLogProcessor>,
            preferences: Provider<Preferences>,
        ): AcsRfiLogMobius_Factory_Factory = AcsRfiLogMobius_Factory_Factory(filterDataHolder,
            searchQueryHolder, flagBearer, analytics, processor, preferences)

        // Bypasses the Providers, so the Mobius factory can be built directly from objects the
        // caller already has.
        @JvmStatic
        public fun newInstance(
            filterDataHolder: RfiFilterProjectScopeDataHolder,
            searchQueryHolder: AcsRfiSearchQueryHolder,
            flagBearer: AcsRfiFlagBearer,
            analytics: AcsRfiAnalytics,
            processor: AcsRfiLogMobius.RfiLogProcessor,
            preferences: Preferences,
        ): AcsRfiLogMobius.Factory = AcsRfiLogMobius.Factory(filterDataHolder, searchQueryHolder,
            flagBearer, analytics, processor, preferences)
    }
}

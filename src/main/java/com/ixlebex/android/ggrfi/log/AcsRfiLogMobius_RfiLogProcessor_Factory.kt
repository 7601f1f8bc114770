/*
 * Builds AcsRfiLogMobius.RfiLogProcessor instances as a dagger Factory from four Providers: a
 * repository, a user-me repository, analytics and a filter data holder. The companion's create
 * wraps the providers, and get resolves all four and hands them to newInstance, so every get call
 * yields a new processor.
 */
package com.ixlebex.android.ggrfi.log

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiLogMobius_RfiLogProcessor_Factory(
    private val rfiRepository: Provider<AcsRfiRepository>,
    private val rfiUserMeRepository: Provider<RfiUserMeRepository>,
    private val analytics: Provider<AcsRfiAnalytics>,
    private val filterDataHolder: Provider<RfiFilterProjectScopeDataHolder>
) : Factory<AcsRfiLogMobius.RfiLogProcessor> {
    /**
     * Every call asks each Provider again, so the processor gets whatever instances the providers
     * return at that moment; the arguments keep the constructor's order.
     */
    override fun get(): AcsRfiLogMobius.RfiLogProcessor = newInstance(rfiRepository.get(), rfiUserMeRepository.get(), analytics.get(), filterDataHolder.get())

    companion object {
        @JvmStatic
        fun create(
            rfiRepository: Provider<AcsRfiRepository>,
            rfiUserMeRepository: Provider<RfiUserMeRepository>,
            analytics: Provider<AcsRfiAnalytics>,
            filterDataHolder: Provider<RfiFilterProjectScopeDataHolder>
        ): AcsRfiLogMobius_RfiLogProcessor_Factory = AcsRfiLogMobius_RfiLogProcessor_Factory(rfiRepository, rfiUserMeRepository, analytics,
                                                                                             filterDataHolder)

        // Takes dependencies that are already resolved and calls the constructor directly, without
        // going through any Provider.
        @JvmStatic
        fun newInstance(
            rfiRepository: AcsRfiRepository,
            rfiUserMeRepository: RfiUserMeRepository,
            analytics: AcsRfiAnalytics,
            filterDataHolder: RfiFilterProjectScopeDataHolder
        ): AcsRfiLogMobius.RfiLogProcessor = AcsRfiLogMobius.RfiLogProcessor(rfiRepository, rfiUserMeRepository, analytics, filterDataHolder)
    }
}

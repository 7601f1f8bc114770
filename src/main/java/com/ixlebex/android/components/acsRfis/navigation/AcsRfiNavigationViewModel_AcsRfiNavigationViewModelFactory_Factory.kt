/*
 * Supplies AcsRfiNavigationViewModelFactory instances to Dagger, reading a flag bearer and an RFI
 * repository from their providers at the moment each instance is built.
 */
package com.ixlebex.android.components.acsRfis.navigation

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository

import dagger.internal.Factory

import javax.inject.Provider

class AcsRfiNavigationViewModel_AcsRfiNavigationViewModelFactory_Factory(private val flagBearer: Provider<AcsRfiFlagBearer>, private val rfiRepository: Provider<RfiRepository>) : Factory<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory?> {

    /**
     * Each call asks both providers again and builds a new factory, so any sharing of instances
     * depends on how the providers are scoped.
     */
    override fun get(): AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory {
        return newInstance(flagBearer.get(), rfiRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(flagBearer: Provider<AcsRfiFlagBearer>, rfiRepository: Provider<RfiRepository>): AcsRfiNavigationViewModel_AcsRfiNavigationViewModelFactory_Factory {
            return AcsRfiNavigationViewModel_AcsRfiNavigationViewModelFactory_Factory(flagBearer, rfiRepository)
        }

        @JvmStatic
        fun newInstance(flagBearer: AcsRfiFlagBearer, rfiRepository: RfiRepository): AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory {
            return AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory(flagBearer, rfiRepository)
        }
    }
}

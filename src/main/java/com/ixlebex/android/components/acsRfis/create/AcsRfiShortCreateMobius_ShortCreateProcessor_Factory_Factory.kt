/*
 * Builds AcsRfiShortCreateMobius.ShortCreateProcessor.Factory objects for Dagger from three RFI
 * repositories, analytics, network state and an Android Context. The factory stores six Providers
 * and resolves none of them until get() is called. Then each Provider's value is passed to
 * newInstance, which calls the processor factory's constructor. This processor factory is itself
 * the processorFactory dependency that AcsRfiShortCreateMobius_Factory_Factory supplies to
 * AcsRfiShortCreateMobius.Factory.
 */
package com.ixlebex.android.components.acsRfis.create

import android.content.Context

import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository

import dagger.internal.Factory

import javax.inject.Provider

/**
 * The binding that supplies the Context Provider decides which Context is used, not this class.
 */
class AcsRfiShortCreateMobius_ShortCreateProcessor_Factory_Factory(
  private val rfiUserMeRepository: Provider<RfiUserMeRepository>,
  private val rfiRepository: Provider<RfiRepository>,
  private val userRepository: Provider<RfiUserRepository>,
  private val analytics: Provider<AcsRfiAnalytics>,
  private val networkState: Provider<NetworkState>,
  private val context: Provider<Context>
) : Factory<AcsRfiShortCreateMobius.ShortCreateProcessor.Factory> {
  override fun get(): AcsRfiShortCreateMobius.ShortCreateProcessor.Factory =
      newInstance(rfiUserMeRepository.get(), rfiRepository.get(), userRepository.get(),
          analytics.get(), networkState.get(), context.get())

  companion object {
    @JvmStatic
    fun create(
      rfiUserMeRepository: Provider<RfiUserMeRepository>,
      rfiRepository: Provider<RfiRepository>,
      userRepository: Provider<RfiUserRepository>,
      analytics: Provider<AcsRfiAnalytics>,
      networkState: Provider<NetworkState>,
      context: Provider<Context>
    ): AcsRfiShortCreateMobius_ShortCreateProcessor_Factory_Factory =
        AcsRfiShortCreateMobius_ShortCreateProcessor_Factory_Factory(rfiUserMeRepository,
            rfiRepository, userRepository, analytics, networkState, context)

    // Takes resolved values directly and builds a new processor factory on every call.
    @JvmStatic
    fun newInstance(rfiUserMeRepository: RfiUserMeRepository, rfiRepository: RfiRepository,
        userRepository: RfiUserRepository, analytics: AcsRfiAnalytics, networkState: NetworkState,
        context: Context): AcsRfiShortCreateMobius.ShortCreateProcessor.Factory =
        AcsRfiShortCreateMobius.ShortCreateProcessor.Factory(rfiUserMeRepository, rfiRepository,
            userRepository, analytics, networkState, context)
  }
}

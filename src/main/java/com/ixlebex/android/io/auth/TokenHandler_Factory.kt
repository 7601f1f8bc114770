/*
 * Dagger factory that builds TokenHandler objects from five dependency providers. Each get() call
 * reads every provider once and passes the values to newInstance, which calls the TokenHandler
 * constructor with the arguments in the same order; create only wraps the providers in a new
 * factory.
 */
package com.ixlebex.android.io.auth

import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

class TokenHandler_Factory(
        private val preferences: Provider<Preferences>,
        private val userSessionService: Provider<UserSessionService>,
        private val timeManager: Provider<RefreshTokenTimeManager>,
        private val anonymousFlags: Provider<AnonymousFlags>,
        private val jwtTokenDecoder: Provider<JWTTokenDecoder>
):
        Factory<TokenHandler> {
  /**
   * The providers are resolved at call time, so each TokenHandler receives whatever instances the
   * providers return at that moment.
   */
  override fun `get`(): TokenHandler =
      newInstance(preferences.`get`(), userSessionService.`get`(), timeManager.`get`(),
      anonymousFlags.`get`(), jwtTokenDecoder.`get`())

  companion object {
    @JvmStatic
    fun create(
        preferences: Provider<Preferences>,
        userSessionService: Provider<UserSessionService>,
        timeManager: Provider<RefreshTokenTimeManager>,
        anonymousFlags: Provider<AnonymousFlags>,
        jwtTokenDecoder: Provider<JWTTokenDecoder>
    ): TokenHandler_Factory =
        TokenHandler_Factory(preferences, userSessionService, timeManager, anonymousFlags,
        jwtTokenDecoder)

    // Builds a TokenHandler from already resolved values, without going through providers;
    // argument order matches the constructor.
    @JvmStatic
    fun newInstance(
        preferences: Preferences,
        userSessionService: UserSessionService,
        timeManager: RefreshTokenTimeManager,
        anonymousFlags: AnonymousFlags,
        jwtTokenDecoder: JWTTokenDecoder
    ): TokenHandler =
        TokenHandler(preferences, userSessionService, timeManager, anonymousFlags,
            jwtTokenDecoder)
  }
}

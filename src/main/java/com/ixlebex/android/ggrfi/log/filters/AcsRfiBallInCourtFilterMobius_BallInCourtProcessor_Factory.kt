/*
 * Builds BallInCourtProcessor for Dagger from two stored providers. create only keeps the
 * providers. Each get call resolves both repositories in constructor order, casts them and passes
 * them to newInstance, so every call yields a fresh processor unless a provider caches.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "PLUGIN_WARNING")
public class AcsRfiBallInCourtFilterMobius_BallInCourtProcessor_Factory(
  private val userRepository: Provider<*>,
  private val currentUserRepository: Provider<*>,
) : Factory<AcsRfiBallInCourtFilterMobius.BallInCourtProcessor> {
  /**
   * A provider returning anything other than the named repository type throws ClassCastException
   * at this point.
   */
  public override fun `get`(): AcsRfiBallInCourtFilterMobius.BallInCourtProcessor =
      newInstance(userRepository.get() as UserRepository, currentUserRepository.get() as
      CurrentUserRepository)

  public companion object {
    @JvmStatic
    public fun create(userRepository: Provider<*>, currentUserRepository: Provider<*>):
        AcsRfiBallInCourtFilterMobius_BallInCourtProcessor_Factory =
        AcsRfiBallInCourtFilterMobius_BallInCourtProcessor_Factory(userRepository,
        currentUserRepository)

    // Calls the processor constructor directly, so it needs both repositories already resolved.
    @JvmStatic
    public fun newInstance(userRepository: UserRepository, currentUserRepository: CurrentUserRepository):
        AcsRfiBallInCourtFilterMobius.BallInCourtProcessor =
        AcsRfiBallInCourtFilterMobius.BallInCourtProcessor(userRepository, currentUserRepository)
  }
}

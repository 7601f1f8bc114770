/*
 * Builds ProfileHubCurrentUserRepositoryImpl objects for Dagger. The factory holds providers for a
 * UserRepository and a CurrentUserStore. Each get() call resolves both providers and passes the
 * values to newInstance.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore

import dagger.internal.Factory

import javax.inject.Provider

public class ProfileHubCurrentUserRepositoryImpl_Factory(
  private val userRepository: Provider<UserRepository>,
  private val currentUserStore: Provider<CurrentUserStore>,
) : Factory<ProfileHubCurrentUserRepositoryImpl> {
  /**
   * Builds a new repository on every call. This factory keeps no instance between calls.
   */
  public override fun `get`(): ProfileHubCurrentUserRepositoryImpl =
      newInstance(userRepository.`get`(), currentUserStore.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      userRepository: Provider<UserRepository>,
      currentUserStore: Provider<CurrentUserStore>,
    ): ProfileHubCurrentUserRepositoryImpl_Factory =
        ProfileHubCurrentUserRepositoryImpl_Factory(userRepository, currentUserStore)

    // Direct constructor call that skips the providers.
    @JvmStatic
    public fun newInstance(userRepository: UserRepository, currentUserStore: CurrentUserStore):
        ProfileHubCurrentUserRepositoryImpl = ProfileHubCurrentUserRepositoryImpl(userRepository,
        currentUserStore)
  }
}

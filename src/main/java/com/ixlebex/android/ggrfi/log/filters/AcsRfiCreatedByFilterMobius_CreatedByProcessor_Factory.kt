/*
 * Supplies CreatedByProcessor instances from providers of the user repository and the current user
 * repository. create only stores the two providers. get resolves both and passes them to
 * newInstance, which calls the processor constructor, so every get produces a new processor.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.ggrfi.log.filters.AcsRfiCreatedByFilterMobius.CreatedByProcessor
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class AcsRfiCreatedByFilterMobius_CreatedByProcessor_Factory(
  private val userRepository: Provider<UserRepository>,
  private val currentUserRepository: Provider<CurrentUserRepository>
) : Factory<CreatedByProcessor> {
  /**
   * The repositories are resolved only when a processor is requested, not when this factory is
   * built. The dependencies they need are therefore fetched at first use.
   */
  public override fun get(): CreatedByProcessor =
      newInstance(userRepository.get(), currentUserRepository.get())

  public companion object {
    @JvmStatic
    public fun create(userRepository: Provider<UserRepository>,
        currentUserRepository: Provider<CurrentUserRepository>):
        AcsRfiCreatedByFilterMobius_CreatedByProcessor_Factory =
        AcsRfiCreatedByFilterMobius_CreatedByProcessor_Factory(userRepository,
        currentUserRepository)

    // Arguments keep the constructor's order: user repository first, current user repository
    // second.
    @JvmStatic
    public fun newInstance(userRepository: UserRepository,
        currentUserRepository: CurrentUserRepository): CreatedByProcessor = CreatedByProcessor(userRepository,
        currentUserRepository)
  }
}

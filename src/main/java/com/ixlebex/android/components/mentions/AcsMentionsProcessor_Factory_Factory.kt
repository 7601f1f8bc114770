/*
 * Supplies AcsMentionsProcessor.Factory through Dagger's Factory contract by reading the user,
 * company and role repositories and the database scheduler from providers and passing them to
 * newInstance. It needs no runtime arguments, which is why it can implement Factory<T> directly.
 * create only stores the providers, and nothing is resolved until get runs.
 */
package com.ixlebex.android.components.mentions

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

public class AcsMentionsProcessor_Factory_Factory(
  private val usersRepository: Provider<UserRepository>,
  private val companyRepository: Provider<CompanyRepository>,
  private val roleRepository: Provider<RoleRepository>,
  private val dbScheduler: Provider<Scheduler>
) : Factory<AcsMentionsProcessor.Factory> {
  /**
   * Providers are read in parameter order on every call, and each call builds a new
   * AcsMentionsProcessor.Factory.
   */
  public override fun get(): AcsMentionsProcessor.Factory = newInstance(usersRepository.get(),
      companyRepository.get(), roleRepository.get(), dbScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      usersRepository: Provider<UserRepository>,
      companyRepository: Provider<CompanyRepository>,
      roleRepository: Provider<RoleRepository>,
      dbScheduler: Provider<Scheduler>
    ): AcsMentionsProcessor_Factory_Factory = AcsMentionsProcessor_Factory_Factory(usersRepository, companyRepository, roleRepository, dbScheduler)

    // Forwards the four dependencies unchanged to the AcsMentionsProcessor.Factory constructor.
    @JvmStatic
    public fun newInstance(
      usersRepository: UserRepository,
      companyRepository: CompanyRepository,
      roleRepository: RoleRepository,
      dbScheduler: Scheduler
    ): AcsMentionsProcessor.Factory = AcsMentionsProcessor.Factory(usersRepository, companyRepository,
        roleRepository, dbScheduler)
  }
}

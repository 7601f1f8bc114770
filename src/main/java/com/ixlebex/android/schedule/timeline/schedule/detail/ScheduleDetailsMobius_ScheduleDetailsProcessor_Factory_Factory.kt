/*
 * Supplies ScheduleDetailsProcessor.Factory objects to Dagger from two Providers, one for
 * ScheduleRepository and one for UserRepository. create only stores the Providers and resolves
 * neither. get resolves both on every call and hands the results to newInstance, which passes them
 * to the Factory constructor in the same order.
 */
package com.ixlebex.android.schedule.timeline.schedule.detail

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleDetailsMobius_ScheduleDetailsProcessor_Factory_Factory(
  private val scheduleRepository: Provider<ScheduleRepository>,
  private val userRepository: Provider<UserRepository>
) : Factory<ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory> {
  /**
   * Resolves scheduleRepository before userRepository, and it does so on each call.
   */
  override fun get(): ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory =
      newInstance(scheduleRepository.get(), userRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      scheduleRepository: Provider<ScheduleRepository>,
      userRepository: Provider<UserRepository>
    ): ScheduleDetailsMobius_ScheduleDetailsProcessor_Factory_Factory =
        ScheduleDetailsMobius_ScheduleDetailsProcessor_Factory_Factory(scheduleRepository,
        userRepository)

    // Can be called with ready repository instances, skipping the Providers entirely.
    @JvmStatic
    public fun newInstance(scheduleRepository: ScheduleRepository, userRepository: UserRepository):
        ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory =
        ScheduleDetailsMobius.ScheduleDetailsProcessor.Factory(scheduleRepository, userRepository)
  }
}

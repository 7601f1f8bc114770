/*
 * Creates ScheduleWorkplanReferenceRepository objects for Dagger. The factory holds a Provider for
 * each of the reference, task and user repositories, and get resolves all three before passing
 * them to newInstance. create wraps supplied providers into a new factory. newInstance calls the
 * constructor directly with dependencies that are already resolved.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleWorkplanReferenceRepository_Factory(
  private val referenceRepo: Provider<ReferenceRepository>,
  private val taskRepository: Provider<ScheduleWorkplanTaskRepository>,
  private val userRepository: Provider<UserRepository>,
) : Factory<ScheduleWorkplanReferenceRepository> {
  /**
   * Each call builds a new repository, and the provider values are passed in constructor parameter
   * order.
   */
  public override fun `get`(): ScheduleWorkplanReferenceRepository =
      newInstance(referenceRepo.get(), taskRepository.get(), userRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      referenceRepo: Provider<ReferenceRepository>,
      taskRepository: Provider<ScheduleWorkplanTaskRepository>,
      userRepository: Provider<UserRepository>,
    ): ScheduleWorkplanReferenceRepository_Factory = ScheduleWorkplanReferenceRepository_Factory(referenceRepo,
        taskRepository, userRepository)

    @JvmStatic
    public fun newInstance(
      referenceRepo: ReferenceRepository,
      taskRepository: ScheduleWorkplanTaskRepository,
      userRepository: UserRepository,
    ): ScheduleWorkplanReferenceRepository = ScheduleWorkplanReferenceRepository(referenceRepo,
        taskRepository, userRepository)
  }
}

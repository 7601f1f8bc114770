/*
 * Holds a UserRepository provider; each get reads a repository from it and builds a new
 * CalibrationViewModel.Factory with the given parent Mobius. The companion's create wraps a
 * provider, and newInstance calls the Factory constructor directly.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.domain.repository.UserRepository

import javax.inject.Provider

public class CalibrationViewModel_Factory_Factory(
  private val userRepository: Provider<UserRepository>,
) {
  public fun `get`(parentMobius: AnnotationParentMobius): CalibrationViewModel.Factory =
      newInstance(userRepository.get(), parentMobius)

  public companion object {
    @JvmStatic
    public fun create(userRepository: Provider<UserRepository>): CalibrationViewModel_Factory_Factory
        = CalibrationViewModel_Factory_Factory(userRepository)

    @JvmStatic
    public fun newInstance(userRepository: UserRepository, parentMobius: AnnotationParentMobius):
        CalibrationViewModel.Factory = CalibrationViewModel.Factory(userRepository, parentMobius)
  }
}

/*
 * Supplies AcsRfiReferencePickerRepository instances from one Provider per constructor dependency.
 * create only wraps the four providers. get pulls a value from each provider at call time and
 * passes them to newInstance, which calls the repository constructor directly.
 */
package com.ixlebex.android.domain.acsRfi

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiReferencePickerRepository_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val rfiRepository: Provider<RfiRepository>,
  private val userRepository: Provider<RfiUserRepository>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AcsRfiReferencePickerRepository> {

  /**
   * Each call asks every provider again and constructs a new repository; this class keeps no
   * instance.
   */
  override fun get(): AcsRfiReferencePickerRepository =
      newInstance(projectUid.get(), rfiRepository.get(), userRepository.get(), projectFlags.get())

  companion object {
    @JvmStatic
    fun create(
      projectUid: Provider<ProjectUid>,
      rfiRepository: Provider<RfiRepository>,
      userRepository: Provider<RfiUserRepository>,
      projectFlags: Provider<ProjectFlags>,
    ): AcsRfiReferencePickerRepository_Factory =
        AcsRfiReferencePickerRepository_Factory(projectUid, rfiRepository, userRepository, projectFlags)

    // Arguments are passed in the same order the repository constructor declares them, so the
    // order here must track that constructor.
    @JvmStatic
    fun newInstance(
      projectUid: ProjectUid,
      rfiRepository: RfiRepository,
      userRepository: RfiUserRepository,
      projectFlags: ProjectFlags,
    ): AcsRfiReferencePickerRepository =
        AcsRfiReferencePickerRepository(projectUid, rfiRepository, userRepository, projectFlags)
  }
}

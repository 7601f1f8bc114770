/*
 * Builds GGSubmittalReferenceRepository objects for Dagger from nine dependencies, each supplied
 * through its own Provider. An instance only holds the providers. Each get() call resolves all of
 * them and hands the results to newInstance, the one place the repository constructor runs. create
 * builds a factory from providers, while newInstance takes values that are already resolved, so
 * callers holding plain objects can skip providers entirely.
 */
package com.ixlebex.android.domain.submittalsgg

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository

import dagger.internal.Factory

/**
 * Keeps Providers rather than values, so nothing is resolved at construction time and each
 * dependency is fetched only when get() runs.
 */
class GGSubmittalReferenceRepository_Factory(
  private val referenceRepo: javax.inject.Provider<ReferenceRepository>,
  private val itemRepository: javax.inject.Provider<GGSubmittalItemRepository>,
  private val responseRepository: javax.inject.Provider<GGSubmittalCustomResponseRepository>,
  private val specRepository: javax.inject.Provider<GGSubmittalSpecRepository>,
  private val userRepository: javax.inject.Provider<UserRepository>,
  private val stepsRepository: javax.inject.Provider<GGSubmittalStepRepository>,
  private val tasksRepository: javax.inject.Provider<GGSubmittalTaskRepository>,
  private val getOxygenUid: javax.inject.Provider<Function0<OxygenUid>>,
  private val submittalsFeatureSettings: javax.inject.Provider<SubmittalsFeatureSettings>
) : Factory<GGSubmittalReferenceRepository> {
  /**
   * Every call invokes each provider once, in declaration order, and returns a new repository.
   * Whether two results share dependencies therefore depends on how each Provider is scoped.
   * getOxygenUid yields the Function0 itself, not an OxygenUid, so no id is computed here.
   */
  override fun `get`(): GGSubmittalReferenceRepository = newInstance(
      referenceRepo.`get`(),
      itemRepository.`get`(),
      responseRepository.`get`(),
      specRepository.`get`(),
      userRepository.`get`(),
      stepsRepository.`get`(),
      tasksRepository.`get`(),
      getOxygenUid.`get`(),
      submittalsFeatureSettings.`get`()
  )

  /**
   * Both members are static helpers, so callers can build a factory or a repository without an
   * existing factory instance.
   */
  companion object {
    // JvmStatic exposes create as a true static method to Java callers, not only through the
    // Companion object.
    @JvmStatic
    fun create(
      referenceRepo: javax.inject.Provider<ReferenceRepository>,
      itemRepository: javax.inject.Provider<GGSubmittalItemRepository>,
      responseRepository: javax.inject.Provider<GGSubmittalCustomResponseRepository>,
      specRepository: javax.inject.Provider<GGSubmittalSpecRepository>,
      userRepository: javax.inject.Provider<UserRepository>,
      stepsRepository: javax.inject.Provider<GGSubmittalStepRepository>,
      tasksRepository: javax.inject.Provider<GGSubmittalTaskRepository>,
      getOxygenUid: javax.inject.Provider<Function0<OxygenUid>>,
      submittalsFeatureSettings: javax.inject.Provider<SubmittalsFeatureSettings>
    ): GGSubmittalReferenceRepository_Factory = GGSubmittalReferenceRepository_Factory(
        referenceRepo,
        itemRepository,
        responseRepository,
        specRepository,
        userRepository,
        stepsRepository,
        tasksRepository,
        getOxygenUid,
        submittalsFeatureSettings
    )

    // Arguments pass positionally in the same order as the constructor parameters, so reordering
    // either list must be mirrored here.
    @JvmStatic
    fun newInstance(
      referenceRepo: ReferenceRepository,
      itemRepository: GGSubmittalItemRepository,
      responseRepository: GGSubmittalCustomResponseRepository,
      specRepository: GGSubmittalSpecRepository,
      userRepository: UserRepository,
      stepsRepository: GGSubmittalStepRepository,
      tasksRepository: GGSubmittalTaskRepository,
      getOxygenUid: Function0<OxygenUid>,
      submittalsFeatureSettings: SubmittalsFeatureSettings
    ): GGSubmittalReferenceRepository = GGSubmittalReferenceRepository(
        referenceRepo,
        itemRepository,
        responseRepository,
        specRepository,
        userRepository,
        stepsRepository,
        tasksRepository,
        getOxygenUid,
        submittalsFeatureSettings
    )
  }
}

/*
 * Dagger factory for ProjectFlagEvaluatorImpl. create keeps the two providers. Each get call draws
 * the override repository and the flag store from them and passes both to newInstance, which calls
 * the constructor. The factory keeps no instance, so every get call builds a new evaluator, and
 * reuse within a scope is decided by whatever holds this factory.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import dagger.internal.Factory
import javax.inject.Provider

class ProjectFlagEvaluatorImpl_Factory(
    private val flagOverrideRepository: Provider<FlagOverrideRepository>,
    private val projectFeatureFlagsStore: Provider<ProjectFeatureFlagsStore>
) : Factory<ProjectFlagEvaluatorImpl> {
    override fun get(): ProjectFlagEvaluatorImpl = newInstance(flagOverrideRepository.get(),
        projectFeatureFlagsStore.get())

    companion object {
        @JvmStatic
        fun create(
            flagOverrideRepository: Provider<FlagOverrideRepository>,
            projectFeatureFlagsStore: Provider<ProjectFeatureFlagsStore>
        ): ProjectFlagEvaluatorImpl_Factory =
                ProjectFlagEvaluatorImpl_Factory(flagOverrideRepository,
                        projectFeatureFlagsStore)

        @JvmStatic
        fun newInstance(
            flagOverrideRepository: FlagOverrideRepository,
            projectFeatureFlagsStore: ProjectFeatureFlagsStore
        ): ProjectFlagEvaluatorImpl = ProjectFlagEvaluatorImpl(flagOverrideRepository,
                projectFeatureFlagsStore)
    }
}

/*
 * Builds ProjectFlagStringEvaluator instances for the dependency graph: get resolves both
 * providers on each call and hands the values to newInstance, which calls the constructor
 * directly. create only wraps the providers, so no dependency is resolved until get runs.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import dagger.internal.Factory

class ProjectFlagStringEvaluator_Factory(
    private val flagOverrideRepository: javax.inject.Provider<FlagOverrideRepository>,
    private val pgFoundationContext: javax.inject.Provider<PGFoundationContext>,
) : Factory<ProjectFlagStringEvaluator> {
    /**
     * Each call builds a new evaluator from freshly obtained provider values.
     */
    override fun get(): ProjectFlagStringEvaluator {
        return newInstance(flagOverrideRepository.get(), pgFoundationContext.get())
    }

    companion object {
        @JvmStatic
        fun create(
            flagOverrideRepository: javax.inject.Provider<FlagOverrideRepository>,
            pgFoundationContext: javax.inject.Provider<PGFoundationContext>,
        ): ProjectFlagStringEvaluator_Factory = ProjectFlagStringEvaluator_Factory(
                flagOverrideRepository,
                pgFoundationContext,
            )

        @JvmStatic
        fun newInstance(
            flagOverrideRepository: FlagOverrideRepository,
            pgFoundationContext: PGFoundationContext,
        ): ProjectFlagStringEvaluator = ProjectFlagStringEvaluator(flagOverrideRepository,
                pgFoundationContext)
    }
}

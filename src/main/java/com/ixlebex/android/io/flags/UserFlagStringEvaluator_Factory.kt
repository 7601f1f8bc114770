/*
 * Builds UserFlagStringEvaluator for the dependency graph: create only stores the two providers,
 * and get resolves both on every call before passing them to newInstance, which calls the
 * constructor directly.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import dagger.internal.Factory
import javax.inject.Provider

class UserFlagStringEvaluator_Factory(
    private val flagOverrideRepository: Provider<FlagOverrideRepository>,
    private val userFeatureFlagsStore: Provider<UserFeatureFlagsStore>,
) : Factory<UserFlagStringEvaluator> {
    override fun get(): UserFlagStringEvaluator {
        // Provider values are read at each get, so each built evaluator gets whatever the
        // providers return at that moment.
        return newInstance(flagOverrideRepository.get(), userFeatureFlagsStore.get())
    }

    companion object {
        @JvmStatic
        fun create(
            flagOverrideRepository: Provider<FlagOverrideRepository>,
            userFeatureFlagsStore: Provider<UserFeatureFlagsStore>,
        ): UserFlagStringEvaluator_Factory = UserFlagStringEvaluator_Factory(flagOverrideRepository,
                userFeatureFlagsStore)

        @JvmStatic
        fun newInstance(
            flagOverrideRepository: FlagOverrideRepository,
            userFeatureFlagsStore: UserFeatureFlagsStore,
        ): UserFlagStringEvaluator = UserFlagStringEvaluator(flagOverrideRepository,
                userFeatureFlagsStore)
    }
}

/*
 * Builds UserFlagEvaluatorPreferencesImpl for the dependency graph from three providers. create
 * stores the providers without resolving them; get resolves all three on each call, in constructor
 * order, and passes the values to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import dagger.internal.Factory
import javax.inject.Provider

class UserFlagEvaluatorPreferencesImpl_Factory(
    private val appVersionHelper: Provider<AppVersionHelper>,
    private val flagOverrideRepository: Provider<FlagOverrideRepository>,
    private val userFeatureFlagsStore: Provider<UserFeatureFlagsStore>,
) : Factory<UserFlagEvaluatorPreferencesImpl> {
    override fun get(): UserFlagEvaluatorPreferencesImpl {
        // Argument order must match the constructor: app version helper, override repository, then
        // flag store; since the three types differ, a swapped pair would not compile.
        return newInstance(appVersionHelper.get(), flagOverrideRepository.get(),
                userFeatureFlagsStore.get())
    }

    companion object {
        @JvmStatic
        fun create(
            appVersionHelper: Provider<AppVersionHelper>,
            flagOverrideRepository: Provider<FlagOverrideRepository>,
            userFeatureFlagsStore: Provider<UserFeatureFlagsStore>,
        ): UserFlagEvaluatorPreferencesImpl_Factory =
                UserFlagEvaluatorPreferencesImpl_Factory(appVersionHelper,
                flagOverrideRepository, userFeatureFlagsStore)

        /**
         * Bypasses providers, for callers that already hold the three dependencies.
         */
        @JvmStatic
        fun newInstance(
            appVersionHelper: AppVersionHelper,
            flagOverrideRepository: FlagOverrideRepository,
            userFeatureFlagsStore: UserFeatureFlagsStore,
        ): UserFlagEvaluatorPreferencesImpl = UserFlagEvaluatorPreferencesImpl(appVersionHelper,
                flagOverrideRepository, userFeatureFlagsStore)
    }
}

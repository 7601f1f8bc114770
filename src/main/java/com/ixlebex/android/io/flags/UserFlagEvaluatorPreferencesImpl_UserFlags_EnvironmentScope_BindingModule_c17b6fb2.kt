/*
 * Binds UserFlagEvaluatorPreferencesImpl as the UserFlags implementation in EnvironmentScope, so
 * requests for UserFlags receive the scoped evaluator.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.flags.UserFlags
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@Suppress(
    "RedundantVisibilityModifier",
    "RemoveEmptyClassBody",
    "unused",
    "ClassName",
    "USELESS_CAST",
)
@InternalBindingMarker(
    originClass = UserFlagEvaluatorPreferencesImpl::class,
    isMultibinding = false,
    rank = -2147483648,
)
@ContributesTo(scope = EnvironmentScope::class)
public interface UserFlagEvaluatorPreferencesImpl_UserFlags_EnvironmentScope_BindingModule_c17b6fb2 {
  @Binds
  public fun bindUserFlags(real: UserFlagEvaluatorPreferencesImpl): UserFlags
}

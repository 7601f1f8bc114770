/*
 * Injectable wrapper that forwards every AnonymousFeatureFlagsStore call to the given store
 * through Kotlin delegation.
 */
package com.ixlebex.android.domain.flags

import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import javax.inject.Inject

class AnonymousFlags @Inject constructor(
    store: AnonymousFeatureFlagsStore
) : AnonymousFeatureFlagsStore by store

package com.ixlebex.android.domain.flags

import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore

/**
 * Delegates every AnonymousFeatureFlagsStore member to the given store unchanged.
 */
class AnonymousFlags(
    store: AnonymousFeatureFlagsStore
) : AnonymousFeatureFlagsStore by store

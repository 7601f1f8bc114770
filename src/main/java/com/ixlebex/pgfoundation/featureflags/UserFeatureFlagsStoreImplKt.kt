/*
 * Reports whether the UI_CLIENTS_API user flag is on, looked up through the store's boolean flag
 * set.
 */
@file:JvmName("UserFeatureFlagsStoreImplKt")

package com.ixlebex.pgfoundation.featureflags

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore

fun UserFeatureFlagsStore.isUIClientsEnabled(): Boolean {
    return this.booleanValueForUserFlag(IxleBexUserFeatureFlag.UI_CLIENTS_API)
}

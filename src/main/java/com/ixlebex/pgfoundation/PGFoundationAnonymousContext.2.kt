package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

/**
 * All four extensions only forward to anonymousContext and add no behaviour of their own.
 */
fun PGFoundationAnonymousContext.setAnonymousFeatureFlagsStoreMock(
    anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore?
) {
    anonymousContext.setAnonymousFeatureFlagsStoreMock(anonymousFeatureFlagsStore)
}

val PGFoundationAnonymousContext.anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore
    get() = anonymousContext.anonymousFeatureFlagsStore

fun PGFoundationAnonymousContext.syncAnonymousFeatureFlags(): SyncOperationResponse =
    anonymousContext.syncAnonymousFeatureFlags()

/**
 * The Boolean result comes straight from anonymousContext.deleteAnonymousDatabase.
 */
fun PGFoundationAnonymousContext.deleteAnonymousDatabase(): Boolean {
    return anonymousContext.deleteAnonymousDatabase()
}

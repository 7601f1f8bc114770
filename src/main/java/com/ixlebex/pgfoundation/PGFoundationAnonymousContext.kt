/*
 * Assembles the anonymous-mode dependencies and exposes them through extension functions.
 * Construction opens private shared preferences, wraps them in a key-value store, then hands the
 * database context, build flags, network and store to one AnonymousContext. Every extension below
 * just forwards to that AnonymousContext.
 */
package com.ixlebex.pgfoundation

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStoreImpl
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sqldelight.AppDBContext
import com.ixlebex.pgfoundation.sqldelight.DBContext
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

class PGFoundationAnonymousContext(
    application: Application,
    androidDBContext: DBContext,
    val appBuildFlags: AppBuildFlags = AppBuildFlags(),
    val network: Network
) {
    /**
     * The given DBContext is kept here typed as an AppDBContext.
     */
    internal val dbContext: AppDBContext = androidDBContext
    internal val keyValueStore: KeyValueStore

    internal val anonymousContext: AnonymousContext

    init {
        // MODE_PRIVATE limits the "pgf_preferences" file to this app.
        val sharedPreferences: SharedPreferences =
            application.applicationContext.getSharedPreferences(
                "pgf_preferences",
                Context.MODE_PRIVATE
            )
        keyValueStore = KeyValueStoreImpl(sharedPreferences)

        // keyValueStore must be assigned before this call reads it, or the val would still be
        // uninitialized and the code would not compile.
        anonymousContext = AnonymousContext(
            dbContext = androidDBContext,
            appBuildFlags = appBuildFlags,
            network = network,
            keyValueStore = keyValueStore
        )
    }
}

/**
 * Replaces the feature flags store inside the wrapped context; null is passed through, and
 * AnonymousContext decides its effect.
 */
fun PGFoundationAnonymousContext.setAnonymousFeatureFlagsStoreMock(
    anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore?
) {
    anonymousContext.setAnonymousFeatureFlagsStoreMock(anonymousFeatureFlagsStore)
}

val PGFoundationAnonymousContext.anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore
    get() = anonymousContext.anonymousFeatureFlagsStore

/**
 * Runs the feature-flag sync on the wrapped context and returns its response unchanged.
 */
fun PGFoundationAnonymousContext.syncAnonymousFeatureFlags(): SyncOperationResponse =
    anonymousContext.syncAnonymousFeatureFlags()

/**
 * Returns AnonymousContext's deletion result unchanged.
 */
fun PGFoundationAnonymousContext.deleteAnonymousDatabase(): Boolean {
    return anonymousContext.deleteAnonymousDatabase()
}

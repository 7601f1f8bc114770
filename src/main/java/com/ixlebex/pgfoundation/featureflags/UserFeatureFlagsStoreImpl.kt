/*
 * Caches user feature flag values by flag name and project name in three snapshots: strings,
 * numbers, and a set of boolean flags that are on. sync() refills them whenever the repository's
 * listener query reports a change. Listening starts only in init. Lookups never restart it, so
 * after dispose() every lookup returns its default until a new instance is made.
 */
package com.ixlebex.pgfoundation.featureflags

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain.sqldelight.addQueryObserver
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.UserFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.util_internal.lazyMap
import java.util.concurrent.atomic.AtomicReference

class UserFeatureFlagsStoreImpl internal constructor(
    private val objectRepository: UserFeatureFlagsRepositoryImpl
) : UserFeatureFlagsStore, StoreDisposable {

    /**
     * Lookup key; equality covers both fields, so the same flag name in two projects gives two
     * entries.
     */
    private data class FlagId(val flagName: String, val projectName: String) {
        constructor(flag: UserFeatureFlag) : this(flag.flagName, flag.projectName)
    }

    /**
     * Each snapshot is replaced as a whole by sync() and never mutated in place.
     */
    private val stringFlagMapping: AtomicReference<Map<FlagId, String>> = AtomicReference(emptyMap())
    private val numberFlagMapping: AtomicReference<Map<FlagId, Double>> = AtomicReference(emptyMap())
    private val booleanFlagSet: AtomicReference<Set<FlagId>> = AtomicReference(emptySet())

    /**
     * Force-unwraps the reference, so this throws after dispose() has cleared it.
     */
    internal val observation:QueryObservation
        get() = _observation.value!!
    private val _observation: AtomicReference<QueryObservation?> = AtomicReference(null)

    init {
        startListening()
    }

    private fun startListening() {
        // Unlike the project store, there is no lock or null check; it runs once, from init.
        _observation.value = objectRepository.selectListenerQuery().addQueryObserver { sync() }
    }

    override fun stringValueForUserFlag(flag: UserFeatureFlag): String {
        // An empty string covers both a missing row and the time before the first sync.
        return stringFlagMapping.value[FlagId(flag)] ?: ""
    }

    override fun numberValueForUserFlag(flag: UserFeatureFlag): Double {
        return numberFlagMapping.value[FlagId(flag)] ?: 0.0
    }

    override fun booleanValueForUserFlag(flag: UserFeatureFlag): Boolean {
        // Boolean flags of this type are stored under booleanFlagName(), so the key uses that name
        // instead of flagName.
        val flagName = when(flag) {
            is IxleBexUserFeatureFlag -> flag.booleanFlagName()
            else -> flag.flagName
        }
        val flagId = FlagId(flagName = flagName, projectName = flag.projectName)
        return booleanFlagSet.value.contains(flagId)
    }

    override fun booleanValueForUserFlagString(flagName: String, projectName: String): Boolean {
        // The raw name is used as given; no booleanFlagName() mapping is applied.
        val flagId = FlagId(flagName = flagName, projectName = projectName)
        return booleanFlagSet.value.contains(flagId)
    }

    // MARK: - Updates

    private fun sync() {
        // If rows repeat a name and project, associate keeps the last row's value.
        val stringMapping = objectRepository.selectAllStringFlags().list()
            .associate { FlagId(it.name, it.projectName) to it.value_ }

        val numberMapping = objectRepository.selectAllNumberFlags().list()
            .associate { FlagId(it.name, it.projectName) to it.value_ }

        val booleanSet = objectRepository.selectAllBooleanFlags().list()
            .lazyMap { FlagId(it.name, it.projectName) }
            .toSet()

        // The three fields are published one after another, so a concurrent lookup may mix old and
        // new snapshots.
        stringFlagMapping.value = stringMapping
        numberFlagMapping.value = numberMapping
        booleanFlagSet.value = booleanSet
    }

    override fun dispose() {
        _observation.value?.dispose()
        _observation.value = null
        stringFlagMapping.value = emptyMap()
        numberFlagMapping.value = emptyMap()
        booleanFlagSet.value = emptySet()
    }
}

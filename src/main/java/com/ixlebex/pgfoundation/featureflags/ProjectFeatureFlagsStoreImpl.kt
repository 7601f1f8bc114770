/*
 * Caches project feature flag values, keyed by flag name and project name, in three snapshots:
 * strings, numbers, and the set of boolean flags that are on. Lookups read whichever snapshot is
 * current. sync() rebuilds all three from the repository each time the listener query's observer
 * fires. If no observer is registered, each lookup first calls startListening(). After dispose()
 * empties the snapshots, the next lookup registers a new observer.
 */
package com.ixlebex.pgfoundation.featureflags

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain.sqldelight.addQueryObserver
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.util_internal.lazyMap
import java.util.concurrent.atomic.AtomicReference

class ProjectFeatureFlagsStoreImpl internal constructor(
    private val objectRepository: ProjectFeatureFlagsRepositoryImpl
) : ProjectFeatureFlagsStore, StoreDisposable {

    /**
     * Lookup key; data-class equality uses both fields, so FlagId("a", "p1") and FlagId("a", "p2")
     * are separate entries.
     */
    private data class FlagId(val flagName: String, val projectName: String) {
        constructor(flag: ProjectFeatureFlag) : this(flag.flagName, flag.projectName)
    }

    /**
     * Each snapshot is replaced whole, never mutated, so a reader holding one map sees the result
     * of a single sync; the three fields are set one after another, not together.
     */
    private val stringFlagMapping: AtomicReference<Map<FlagId, String>> = AtomicReference(emptyMap())
    private val numberFlagMapping: AtomicReference<Map<FlagId, Double>> = AtomicReference(emptyMap())
    private val booleanFlagSet: AtomicReference<Set<FlagId>> = AtomicReference(emptySet())

    private val _observation: AtomicReference<QueryObservation?> = AtomicReference(null)

    init {
        startListening()
    }

    /**
     * The lock plus the null check ensure that overlapping calls register at most one observer;
     * the unlocked null checks in the lookups only avoid taking the lock.
     */
    @Synchronized
    private fun startListening() {
        if (_observation.value != null) return
        _observation.value = objectRepository.selectListenerQuery().addQueryObserver { sync() }
    }

    override fun stringValueForProjectFlag(flag: ProjectFeatureFlag): String {
        if (_observation.value == null) {
            startListening()
        }

        // String flags of this type are stored under stringFlagName(), not flagName, so the key
        // must be built from that name to match the repository rows.
        val flagName = when(flag) {
            is IxleBexProjectFeatureStringFlag -> flag.stringFlagName()
            else -> flag.flagName
        }
        val flagId = FlagId(flagName = flagName, projectName = flag.projectName)
        // An empty string is returned both for a flag with no row and before any sync has filled
        // the map.
        return stringFlagMapping.value[flagId] ?: ""
    }

    override fun numberValueForProjectFlag(flag: ProjectFeatureFlag): Double {
        if (_observation.value == null) {
            startListening()
        }

        val flagId = FlagId(flag)
        // A missing flag reads as 0.0, which looks the same as a stored zero.
        return numberFlagMapping.value[flagId] ?: 0.0
    }

    override fun booleanValueForProjectFlag(flag: ProjectFeatureFlag): Boolean {
        if (_observation.value == null) {
            startListening()
        }

        val flagName = when(flag) {
            is IxleBexProjectFeatureFlag -> flag.booleanFlagName()
            else -> flag.flagName
        }

        val flagId = FlagId(flagName = flagName, projectName = flag.projectName)
        // A boolean flag is on only if its key is in the set; there is no stored false value.
        return booleanFlagSet.value.contains(flagId)
    }

    override fun booleanValueForProjectFlagString(flagName: String, projectName: String): Boolean {
        if (_observation.value == null) {
            startListening()
        }

        // This takes the name as given, with no booleanFlagName() mapping, so callers must pass
        // the stored name.
        val flagId = FlagId(flagName = flagName, projectName = projectName)
        return booleanFlagSet.value.contains(flagId)
    }

    // MARK: - Updates

    private fun sync() {
        // All three snapshots are built before any is published; if two rows share a name and
        // project, associate keeps the last one.
        val stringMapping = objectRepository.selectAllStringFlags().list()
            .associate { FlagId(it.name, it.projectName) to it.value_ }

        val numberMapping = objectRepository.selectAllNumberFlags().list()
                .associate { FlagId(it.name, it.projectName) to it.value_ }

        val booleanSet = objectRepository.selectAllBooleanFlags().list()
            .lazyMap { FlagId(it.name, it.projectName) }.toSet()

        // Lookups running during these assignments may see new strings alongside old numbers or
        // booleans.
        stringFlagMapping.value = stringMapping
        numberFlagMapping.value = numberMapping
        booleanFlagSet.value = booleanSet
    }

    override fun dispose() {
            _observation.value?.dispose()
            // Clearing the reference is what lets a later lookup restart listening.
            _observation.value = null
            stringFlagMapping.value = emptyMap()
            numberFlagMapping.value = emptyMap()
            booleanFlagSet.value = emptySet()
    }
}

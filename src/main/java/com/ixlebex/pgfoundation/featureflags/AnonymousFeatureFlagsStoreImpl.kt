/*
 * Keeps an in-memory copy of anonymous feature flags so reads never query the database. In init it
 * registers an observer on the repository's listener query. Each time that observer fires, sync
 * reloads the string, number and boolean flags. Reads look up a FlagId built from the flag's name
 * and project. Until the first sync runs, every snapshot is empty, so reads return the defaults.
 */
package com.ixlebex.pgfoundation.featureflags

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlag
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain.sqldelight.addQueryObserver
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.AnonymousFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.util_internal.lazyMap
import java.util.concurrent.atomic.AtomicReference

class AnonymousFeatureFlagsStoreImpl(private val objectRepository: AnonymousFeatureFlagsRepositoryImpl) :
    AnonymousFeatureFlagsStore {

  /**
   * Each field holds an immutable snapshot that sync replaces whole. The three are swapped one
   * after another, so a reader can briefly see a new string map next to an old number map.
   */
  private val stringFlagMapping = AtomicReference(emptyMap<FlagId, String>())
  private val numberFlagMapping = AtomicReference(emptyMap<FlagId, Double>())
  private val booleanFlagSet = AtomicReference(emptySet<FlagId>())

  private val _observation = AtomicReference<QueryObservation?>(null)
  /**
   * Set in init, so the non-null assertion holds once construction has finished.
   */
  internal val observation: QueryObservation
    get() = _observation.value!!

  init {
    _observation.value = objectRepository.selectListenerQuery().addQueryObserver {
      sync()
    }
  }

  // Caches all project Flags for fast retrieval
  private fun sync() {
    // associate keeps the last row for a duplicate FlagId.
    stringFlagMapping.value =
        objectRepository.selectAllStringFlags().list().associate {
          FlagId(it.name, it.projectName) to it.value_
        }
    numberFlagMapping.value =
        objectRepository.selectAllNumberFlags().list().associate {
          FlagId(it.name, it.projectName) to it.value_
        }
    // Only enabled flags are stored. Being in the set means true, and toSet drops duplicates.
    booleanFlagSet.value = objectRepository.selectAllBooleanFlags().list()
        .lazyMap { FlagId(it.name, it.projectName) }.toSet()
  }

  /**
   * A missing flag is logged as an error and read as an empty string, so callers never get null.
   */
  override fun stringValue(flag: AnonymousFeatureFlag): String {
    val value = stringFlagMapping.value[FlagId(flag.flagName, flag.projectName)]
    if (value == null) Logging.log(
        LogLevel.ERROR,
        TAG,
        "Broken contract! We expect no null values from LaunchDarkly. Flag: $flag"
    )
    return value ?: ""
  }

  /**
   * A missing flag is logged and read as 0.0.
   */
  override fun numberValue(flag: AnonymousFeatureFlag): Double {
    val value = numberFlagMapping.value[FlagId(flag.flagName, flag.projectName)]
    if (value == null) Logging.log(
        LogLevel.ERROR,
        TAG,
        "Broken contract! We expect no null values from LaunchDarkly. Flag: $flag"
    )
    return value ?: 0.0
  }

  /**
   * A missing flag reads as false and is not logged.
   */
  override fun isEnabled(flag: AnonymousFeatureFlag): Boolean {
    return booleanFlagSet.value.contains(
        FlagId(flag.flagName, flag.projectName)
    )
  }

  /**
   * Cache key: the same flag name under two projects gives two distinct keys.
   */
  internal data class FlagId(
    val flagName: String,
    val projectName: String
  ) {
    internal constructor(flag: UserFeatureFlag) : this(flag.flagName, flag.projectName)
  }

  companion object {
    const val TAG = "Anonymous FF Store"
  }
}

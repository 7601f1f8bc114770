/*
 * Holds the set of enabled build flags and looks them up by their exact class.
 */
package com.ixlebex.pgfoundation

import kotlin.reflect.KClass

data class AppBuildFlags(private val enabledBuildFlags: Set<BuildFlag> = emptySet()) {

  fun isEnabled(buildFlag: BuildFlag): Boolean = enabledBuildFlags.any { it.javaClass == buildFlag.javaClass }

  operator fun <P : BuildFlag> get(key: KClass<P>): P {
    // Returns the first enabled flag of exactly this class, and throws IllegalArgumentException if
    // none is enabled.
    return enabledBuildFlags.firstOrNull { it::class == key } as? P
      ?: throw IllegalArgumentException("Can't find build flag $key")
  }
}

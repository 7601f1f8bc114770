/*
 * Contract for boolean flag overrides stored by name: check, read with a default (false unless
 * given), store, remove, or clear all.
 */
package com.ixlebex.pgfoundation.domain.interfaces

interface FlagOverrideRepository {
    fun doesContainValue(valueName: String): Boolean
    fun getValue(valueName: String, defaultValue: Boolean = false): Boolean
    fun storeOverride(valueName: String, value: Boolean)
    fun removeValue(valueName: String)
    fun clearAllValues()
    fun getFlagsWithOverrides(flagsForSession: List<String>, overrideableFlags: List<String>): List<String>
}

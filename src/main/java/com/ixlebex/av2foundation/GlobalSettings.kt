/*
 * Holds global state, settings and feature flags, each in its own AtomicReference, so a whole
 * value is read or replaced atomically across threads. Each setter replaces the whole object.
 * Reading a value and then setting a changed copy takes two steps, and together they are not one
 * atomic operation.
 */
package com.ixlebex.av2foundation

import com.ixlebex.av2foundation.settings.FeatureFlagSettings
import com.ixlebex.av2foundation.settings.Settings
import com.ixlebex.av2foundation.state.GlobalState
import java.util.concurrent.atomic.AtomicReference

sealed class GlobalSettings {
  private val stateRef = AtomicReference(GlobalState())
  private val settingsRef = AtomicReference(Settings())
  private val featureFlagSettingsRef = AtomicReference(FeatureFlagSettings())

  var state: GlobalState
    get() = stateRef.get()
    set(value) = stateRef.set(value)

  var settings: Settings
    get() = settingsRef.get()
    set(value) = settingsRef.set(value)

  var featureFlagSettings: FeatureFlagSettings
    get() = featureFlagSettingsRef.get()
    set(value) = featureFlagSettingsRef.set(value)
}

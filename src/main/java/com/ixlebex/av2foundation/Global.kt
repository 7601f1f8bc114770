/*
 * Exposes one process-wide GlobalSettings held in an AtomicReference, and dangerResetGlobal
 * replaces it with a fresh instance.
 */
package com.ixlebex.av2foundation

import java.util.concurrent.atomic.AtomicReference

val global: GlobalSettings get() = globalRef.get()

fun dangerResetGlobal() {
  globalRef.set(GlobalSettingsInst())
}

private val globalRef = AtomicReference(GlobalSettingsInst() as GlobalSettings)

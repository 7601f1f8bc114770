/*
 * Sealed interface for handle kinds, each exposing its handleFn.
 */
package com.ixlebex.av2foundation.handles

sealed interface HandleBase {
    val handleFn: HandleFn
}

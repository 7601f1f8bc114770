/*
 * Sealed root of all events: direct implementations must share this module and package.
 */
package com.ixlebex.av2foundation.state.managers.events

sealed interface Event

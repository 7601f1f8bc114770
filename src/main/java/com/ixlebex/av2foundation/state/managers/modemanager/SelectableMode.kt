/*
 * Marker subtype of ModeInterface that adds no members of its own.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

interface SelectableMode : ModeInterface

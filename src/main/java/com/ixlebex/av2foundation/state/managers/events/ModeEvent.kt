/*
 * Mode events; SetMode, its only subtype here, carries the SelectableMode to switch to.
 */
package com.ixlebex.av2foundation.state.managers.events

import com.ixlebex.av2foundation.state.managers.modemanager.SelectableMode

sealed class ModeEvent : Event {
    data class SetMode(val mode: SelectableMode) : ModeEvent()
}

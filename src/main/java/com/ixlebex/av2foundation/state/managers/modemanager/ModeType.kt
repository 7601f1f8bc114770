/*
 * Names each mode type by its runtime class's simple name.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

interface ModeType {
    val type: String
        get() = this::class.simpleName as String
}
